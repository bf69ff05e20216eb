/*
 * Holds the name and ticked state of one alarm filter entry in the nested holder; the outer class
 * has no members of its own, and a new holder has a null name and is unticked.
 */
package app.common.data.entity;

/**
 * Base of the entries of the alarm filter lists: a shown name and a ticked flag.
 */
public class AlarmEntityBase {

    public static class AlarmEntityHolder {
        private String name;
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
