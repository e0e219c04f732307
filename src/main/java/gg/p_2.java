package gg;

// The element kind the filter function keeps.
public interface p_2 extends pf.f_2 {
}
