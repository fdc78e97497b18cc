/*
 * Describes one routable screen: the Activity class plus named, typed query parameters that
 * LenderRouterManager copies into Intent extras. Parameters live in a name-keyed TreeMap, so names
 * are unique and getParameters lists them sorted by name.
 */
package com.solmero.lender.router;

import com.solmero.android.support.java.util.Collections;
import cc.daldalio.tarot.uitls.Strings;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

class ActivityInfo {

    /**
     * Name and expected type of one query parameter; equality compares only the name, matching the
     * uniqueness rule in addParameter.
     */
    public static class Parameter {
        private String name;
        private Class  type;

        public Parameter(String name, Class type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public Class getType() {
            return type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof Parameter)) {
                return false;
            }

            return Strings.equals(name, ((Parameter) o).getName());
        }

        @Override
        public String toString() {
            String className = type == null ? "" : String.format("%1$s.class", type.getName());
            return String.format("{\"name\":\"%1$s\", \"type\": \"%2$s\"}", name, className);
        }
    }

    /**
     * Name-sorted map; addParameter recreates it if it is null.
     */
    private Map<String, Parameter> parameterMap = new TreeMap<>();
    private Class activity;

    public ActivityInfo(Class activity) {
        this.activity = activity;
    }

    /**
     * Silently ignores a null parameter, an empty name or a null type, and throws
     * IllegalStateException when the name is already present; returns this so calls can chain.
     */
    public ActivityInfo addParameter(Parameter parameter) {
        if (parameter == null || Strings.isEmpty(parameter.getName()) || parameter.type == null) {
            return this;
        }
        Map<String, Parameter> temp = this.parameterMap;
        if (temp == null) {
            temp = new TreeMap<>();
            this.parameterMap = temp;
        }
        Parameter par = temp.get(parameter.getName());
        if (par != null) {
            throw new IllegalStateException(String.format("The parameter name[%s] exist, Exist Parameter: %s, New Parameter:%s", parameter.getName(), par.toString(), parameter.toString()));
        }
        temp.put(parameter.getName(), parameter);
        return this;
    }

    public Class getActivity() {
        return activity;
    }

    /**
     * Returns null rather than an empty list when there are no parameters, otherwise a new list,
     * so callers may change it without touching the map.
     */
    public ArrayList<Parameter> getParameters() {
        if (!hasParameters()) {
            return null;
        }
        return new ArrayList<>(parameterMap.values());
    }

    public boolean hasParameters() {
        return Collections.isNotEmpty(parameterMap);
    }

    /**
     * Returns null for an empty name, when no parameters exist, or when the name is unknown.
     */
    public Parameter findParameterByName(String name) {
        if (Strings.isEmpty(name)) {
            return null;
        }
        if (!hasParameters()) {
            return null;
        }
        return parameterMap.get(name);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(32);
        builder.append("{");
        // Output resembles {"activity":com.x.A.class, [{"name":"id", "type": "int.class"}, ]},
        // where each parameter entry is followed by ", ".
        String className = this.activity == null ? "" : String.format("%1$s.class", this.activity.getName());
        builder.append("\"activity\":");
        builder.append(className);
        ArrayList<Parameter> parameters = getParameters();
        if (Collections.isNotEmpty(parameters)) {
            builder.append(", [");
            for (int i = 0; i < parameters.size(); i++) {
                Parameter parameter = parameters.get(i);
                builder.append(parameter.toString());
                builder.append(", ");
            }
            builder.append("]");
        }
        builder.append("}");
        return builder.toString();
    }
}
