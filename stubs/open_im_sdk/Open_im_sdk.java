// Stand-in for the OpenIM core SDK's Go-mobile binding (open_im_sdk.Open_im_sdk), which no registry
// serves: the class holding the logout tips, in which the code looks up logout by a hidden name.
package open_im_sdk;

public abstract class Open_im_sdk {
    public static String LogoutTips = "";
}
