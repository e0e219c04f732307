// Stand-in for the OpenIM core SDK's Go-mobile binding (open_im_sdk.Open_im_sdk), which no registry
// serves: the logout tips, and logout, which the code looks up by a hidden name; no server is here,
// so there is no session to end.
package open_im_sdk;

public abstract class Open_im_sdk {
    public static String LogoutTips = "";

    public static void logout(String operationID) {
    }
}
