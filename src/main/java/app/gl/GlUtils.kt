/*
 * Collects OpenGL helpers: a shared identity matrix and two checks that query the pending EGL or
 * GL error, log it with the operation name and hex code, and throw a RuntimeException. Callers run
 * a check right after the call they want verified.
 */
package app.gl

import android.opengl.EGL14
import android.opengl.GLES20
import android.opengl.GLU
import android.opengl.Matrix
import android.util.Log
import apkmanager.stringen.v1.Hed77d8aa

/**
 * Some OpenGL utility functions.
 */
object GlUtils {
    /**
     * Set to identity once, when the object is initialised, and shared by every user.
     */
    @JvmField
    val identityMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    /** Logs and throws if EGL reports an error after [operation]. */
    @JvmStatic
    fun checkEglError(operation: String?) {
        // eglGetError also resets the thread's error to EGL_SUCCESS, so each check sees only
        // errors since the previous query.
        val egl14_getError = EGL14.eglGetError()
        if (egl14_getError == EGL14.EGL_SUCCESS) {
            return
        }
        var builder = StringBuilder().append(Hed77d8aa._se_v1("").intern())
            .append(operation)
            .append(Hed77d8aa._se_v1("").intern())
        val hexString = Integer.toHexString(egl14_getError)
        val text: String = builder.append(hexString).toString()
        Log.e(Hed77d8aa._se_v1("").intern(), text)
        throw RuntimeException(text)
    }

    /** Logs and throws if GL reports an error after [operation]. */
    @JvmStatic
    fun checkGlError(operation: String) {
        val gLES20_glGetError = GLES20.glGetError()
        // Zero is GL_NO_ERROR; glGetError clears one flag per call, so further errors may still be
        // pending.
        if (gLES20_glGetError == 0) {
            return
        }
        var builder = StringBuilder().append(Hed77d8aa._se_v1("").intern())
            .append(operation)
            .append(Hed77d8aa._se_v1("").intern())
        val hexString = Integer.toHexString(gLES20_glGetError)
        // gluErrorString adds a readable description of the code to the message.
        val text = builder.append(hexString)
            .append(Hed77d8aa._se_v1("").intern())
            .append(GLU.gluErrorString(gLES20_glGetError))
            .toString()
        Log.e(Hed77d8aa._se_v1("").intern(), text)
        throw RuntimeException(text)
    }
}
