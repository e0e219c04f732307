/*
 * Callback contract delivering an extracted item list, or three lists after a merge.
 */
package callbacks;

import java.util.List;

public interface ListCallback {
    public void onItems(List extractedItems);
    public void onMerged(List parsed, List rows, List noRows);
}
