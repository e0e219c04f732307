package items;

/** An item handed to an item consumer. */
public interface Item {
}
