/*
 * Mutable holder of a state value, a total, an index and an active flag. All four start at zero or
 * false and change only through the setters, with no range checks.
 */
package app.model;

public class DevStatus {

    private int state;
    private int total;

    private int index;
    private boolean active;//当前接收连接

    public int getState() {
        return state;
    }

    public int getTotal() {
        return total;
    }

    public int getIndex() {
        return index;
    }

    public boolean isActive() {
        return active;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
