// Stand-in for the NoHttp library (not served by any registry): HTTP headers, several values per
// name, names compared without case.
package com.yolanda.nohttp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Headers {

    private final Map<String, List<String>> values = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);

    public void add(String name, String value) {
        if (name == null || value == null)
            return;
        List<String> list = values.get(name);
        if (list == null) {
            list = new ArrayList<String>();
            values.put(name, list);
        }
        list.add(value);
    }

    /** Header names. */
    public Set<String> keySet() {
        return new LinkedHashSet<String>(values.keySet());
    }

    /** All values of a header, empty when it is absent. */
    public List<String> getValues(String name) {
        List<String> list = values.get(name);
        return list == null ? Collections.<String>emptyList() : Collections.unmodifiableList(list);
    }

    /** First value of a header, or null. */
    public String getFirst(String name) {
        List<String> list = values.get(name);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    void addAll(Map<String, List<String>> fields) {
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            if (e.getKey() == null)
                continue;
            for (String value : e.getValue())
                add(e.getKey(), value);
        }
    }
}
