// Stand-in for the OpenIM core SDK's Go-mobile binding (open_im_sdk.Open_im_sdk), which no registry
// serves: no server is here, so logging out only records the operation id it was given.
package open_im_sdk;

public abstract class Open_im_sdk {
    public static String LogoutTips = "";
    public static String lastLogoutOperationID;

    public static void logout(String operationID) {
        lastLogoutOperationID = operationID;
    }
}
