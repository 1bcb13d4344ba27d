/*
 * A plain holder with public, changeable fields: the adapter reads name and icon, and the tests
 * build entries directly from the seven strings.
 */
package app.applist.listeners.model;

/**
 * One entry of the server's "applist": the constructor takes the values in the order of its keys
 * id, app_account, app_name, app_packagename, app_icon, app_category and app_label.
 */
public class AppInfo
{
    public String id;
    public String account;
    public String name;
    /**
     * In the tests, a tap on a list row opens the store page for this package.
     */
    public String packageName;
    /**
     * Whatever this holds is passed to Glide to load as the row's icon.
     */
    public String icon;
    public String category;
    public String label;

    public AppInfo(String id, String account, String name, String packageName, String icon, String category, String label)
    {
        this.id = id;
        this.account = account;
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
        this.category = category;
        this.label = label;
    }
}
