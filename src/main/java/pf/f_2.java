package pf;

// An element that a filter function tests.
public interface f_2 {
}
