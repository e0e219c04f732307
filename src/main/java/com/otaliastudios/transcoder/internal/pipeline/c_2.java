package com.otaliastudios.transcoder.internal.pipeline;

/** A pipeline step's channel. */
public interface c_2 {
}
