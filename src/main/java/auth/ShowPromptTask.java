/*
 * Lets a fragment's showPrompt() call be posted and run later as a Runnable.
 */
package auth;

public class ShowPromptTask implements Runnable {
    private final AuthFragment fragment;

    public ShowPromptTask(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showPrompt();
    }
}
