/*
 * Serializable project record holding a name, a path and a list of time ranges that starts empty.
 */
package video;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"CanBeFinal", "SameParameterValue"})
public class Project implements Serializable {
    public String name;
    public String path;
    public List<TimeRange> filterConfigList = new ArrayList<>();

    public Project(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
