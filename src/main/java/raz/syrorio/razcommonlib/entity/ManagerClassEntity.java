/*
 * Holds a class code and name, with equality and hashing over both fields.
 */
package raz.syrorio.razcommonlib.entity;

public class ManagerClassEntity {
    public String class_code;
    public String class_name;

    @Override
    public boolean equals(Object obj) {
        boolean flag = false;
        if (obj != null) {
            if (obj instanceof ManagerClassEntity) {
                ManagerClassEntity managerClassEntity = (ManagerClassEntity) obj;
                // Calls equals on the other object's fields, so its class_code and class_name must
                // be non-null.
                return managerClassEntity.class_code.equals(this.class_code) && managerClassEntity.class_name.equals(this.class_name);
            }
        }
        return flag;
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31*h(code)+h(name), with null counting as 0, so objects equal in
        // both fields hash alike.
        return 31 * (class_code == null ? 0 : class_code.hashCode()) + (class_name == null ? 0 : class_name.hashCode());
    }
}
