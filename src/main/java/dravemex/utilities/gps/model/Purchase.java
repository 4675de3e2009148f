/*
 * Holds the package name, group and name of a purchase, set once by the constructor and exposed
 * only through getters.
 */
package dravemex.utilities.gps.model;

public class Purchase {
    private String packageName;
    private String group;
    private String name;

    public Purchase(String packageName, String group, String name) {
        this.packageName = packageName;
        this.group = group;
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }
}
