/*
 * A named helper owns a sentinel head built with the int constructor, and its item starts out
 * pointing at that head. toString skips the sentinel and joins the item of each following holder.
 * For example, name "Point" with holders 1 and 2 prints Point{1, 2}, and with no holders it prints
 * Point{}.
 */
package app.device;

/** Builds "Name{value, value}"; the head keeps the name, each holder one value and the next holder. */
public final class ToStringHelper {
    public Object item;
    public ToStringHelper next;
    private final String name;
    private final ToStringHelper head;

    public ToStringHelper(String name) {
        this.name = name;
        this.head = new ToStringHelper(0);
        this.item = head;
    }

    public ToStringHelper(int kind) {
        this.name = null;
        this.head = null;
    }

    @Override
    public String toString() {
        // A holder made by the int constructor has no head, so it prints only its own item, and a
        // null item prints "null".
        if (head == null) return String.valueOf(item);
        StringBuilder sb = new StringBuilder(name).append('{');
        String sep = "";
        for (ToStringHelper h = head.next; h != null; h = h.next) {
            sb.append(sep).append(h.item);
            sep = ", ";
        }
        return sb.append('}').toString();
    }
}
