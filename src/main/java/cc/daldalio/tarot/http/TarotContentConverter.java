package cc.daldalio.tarot.http;

import com.solmero.lender.util.Jsons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TarotContentConverter {
    private static final Pattern PATTERN_BASE64_FINDER = Pattern
            .compile("(?s)^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$");
    private static final Pattern PATTERN_BASE64_CONTENT = Pattern
            .compile("(?s)^(([A-Za-z0-9+/])*[A-Z]\u0001*[a-z]\u0001*[0-9][A-Za-z0-9+/=]*)$");

    private static final Pattern PATTERN_HTTP = Pattern.compile("(?s)^[hH][tT]{2}[pP].*?");
    private static final Pattern PATTERN_SEPARATOR = Pattern.compile("#");

    private static final Pattern PATTERN_NONE = Pattern.compile(":\\s*?[Nn][oO][Nn][Ee]\\s*?,");
    private static final Pattern PATTERN_NIL = Pattern.compile(":\\s*?[N|n][i|I][l|L]\\s*?,");
    private static final Pattern PATTERN_NULL = Pattern.compile(":\\s*?[Nn][uU][lL]{2}\\s*?,");

    public static String convert(String content) {
        Map<Object, Object> map = Jsons.fromJsonWithException(convertNull(content), Map.class);

        // Base64 转换。
        Object obj = map.get("data");
        obj = (obj instanceof String) ? convertNull(obj.toString()) : obj;
        obj = decodeBase64IfNecessary(obj);
        map.put("data", obj);

        // Map -> List.
        convertMap2ListIfNecessary(map);

        return Jsons.toJsonWithException(map);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object decodeBase64IfNecessary(Object obj) {
        if (obj instanceof String) {
            String content = obj.toString();
            if (content.startsWith("{")) {
                obj = Jsons.fromJsonWithException(content, Map.class);
                decodeBase64Map((Map<Object, Object>) obj);
            } else if (content.startsWith("[")) {
                obj = decodeBase64List(Jsons.fromJsonWithException(content, List.class));
            } else {
                obj = decodeBase64String(obj.toString());
            }
        } else if (obj instanceof Map) {
            decodeBase64Map((Map) obj);
        } else if (obj instanceof List) {
            obj = decodeBase64List((List) obj);
        }

        return obj;
    }

    private static Object decodeBase64String(String content) {
        String decoded = decodeBase64(content);
        Object obj = decoded;
        if (decoded.startsWith("{")) {
            obj = Jsons.fromJsonWithException(decoded, Map.class);
        } else if (decoded.startsWith("[")) {
            obj = Jsons.fromJsonWithException(decoded, ArrayList.class);
        }

        return obj;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void decodeBase64Map(Map<Object, Object> m) {
        for (Object key : m.keySet()) {
            Object obj = m.get(key);
            if (obj instanceof String) {
                m.put(key, decodeBase64String(obj.toString()));
            } else if (obj instanceof Map) {
                decodeBase64Map((Map<Object, Object>) obj);
            } else if (obj instanceof List) {
                m.put(key, decodeBase64List((List) obj));
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List decodeBase64List(List list) {
        if (list != null && !list.isEmpty()) {
            List retVal = new ArrayList<>();
            Iterator iterator = list.iterator();

            Map map;
            while(iterator.hasNext()) {
                Object obj = iterator.next();
                if (obj instanceof String) {
                    obj = decodeBase64String(obj.toString());
                } else if (obj instanceof List) {
                    obj = decodeBase64List((List) obj);
                } else if (obj instanceof Map) {
                    map = (Map) obj;
                    decodeBase64Map(map);
                }
                retVal.add(obj);
            }
            return retVal;
        } else {
            return Collections.emptyList();
        }
    }

    private static String decodeBase64(String content) {
        Matcher matchForFinder = PATTERN_BASE64_FINDER.matcher(content);
        Matcher matchForContent = PATTERN_BASE64_CONTENT.matcher(content);

        if (matchForFinder.find() && matchForContent.find()) {
            byte[] b = Base64.getDecoder().decode(content);
            content = new String(b);
        }

        return content;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void convertString2ListIfNecessary(Map<?, ?> parentMap) {
        for (Object o : parentMap.keySet()) {
            Object obj = parentMap.get(o);
            if (obj instanceof String) {
                List list = convertString2List(obj.toString());
                if (list != null) {
                    Map<Object, Object> map = (Map<Object, Object>) parentMap;
                    map.put(o, list);
                }
            } else if (obj instanceof Map) {
                convertString2ListIfNecessary((Map) obj);
            } else if (obj instanceof List) {
                List list = convertString2List((List) obj);
                if (list != null) {
                    Map<Object, Object> map = (Map<Object, Object>) parentMap;
                    map.put(o, list);
                }
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List convertString2List(List<?> currentList) {
        if (currentList != null && !currentList.isEmpty()) {
            Iterator iterator = currentList.iterator();

            List<Object> list = new ArrayList<>();
            while(iterator.hasNext()) {
                Object o = iterator.next();

                if (o instanceof String) {
                    String str = o.toString();

                    List splitList = convertString2List(str);
                    if (splitList != null) {
                        list.add(splitList);
                    } else {
                        list.add(str);
                    }
                } else if (o instanceof Map) {
                    convertString2ListIfNecessary((Map) o);
                    list.add(o);
                } else if (o instanceof List) {
                    list.add(convertString2List((List) o));
                } else {
                    list.add(o);
                }
            }
            return list;
        } else {
            return null;
        }
    }

    @SuppressWarnings("rawtypes")
    private static List convertString2List(String str) {
        if (str != null && str.length() != 0) {
            Matcher isHttp = PATTERN_HTTP.matcher(str);
            if (!isHttp.find()) {
                Matcher sepMatchFinder = PATTERN_SEPARATOR.matcher(str);
                return sepMatchFinder.find() ? Arrays.asList(PATTERN_SEPARATOR.split(str)) : null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void convertMap2ListIfNecessary(Map<?, ?> m) {
        for (Object key: m.keySet()) {
            Object obj = m.get(key);
            if (obj instanceof Map) {
                Map checkedMap = (Map)obj;
                convertMap2ListIfNecessary(checkedMap);
                convertMap2ListFullIfNecessary(checkedMap, key, (Map) m);
            }
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static boolean convertMap2ListFullIfNecessary(Map<?, ?> m, Object key, Map parentMap) {
        Set<?> keys = m.keySet();
        int count = 0;
        boolean fullChecker = true;

        for (Object k : keys) {
            fullChecker &= (k instanceof String) && Integer.toString(count).equals(k.toString());
            count++;
        }

        if (fullChecker) {
            Iterator iterator = keys.iterator();
            List list = new ArrayList<>();

            while (iterator.hasNext()) {
                list.add(m.get(iterator.next()));
            }
            parentMap.put(key, list);
        }

        return fullChecker;
    }

    private static String convertNull(String content) {
        StringBuffer buffer = new StringBuffer();
        Matcher noneMatcher = PATTERN_NONE.matcher(content);
        replace(noneMatcher, ": null,", buffer);

        content = buffer.toString();
        buffer.setLength(0);

        Matcher matchNil = PATTERN_NIL.matcher(content);
        replace(matchNil, ": null,", buffer);

        content = buffer.toString();
        buffer.setLength(0);

        Matcher matcherNull = PATTERN_NULL.matcher(content);
        replace(matcherNull, ": null,", buffer);

        return buffer.toString();
    }

    private static void replace(Matcher matcher, String str, StringBuffer sb) {
        while (matcher.find()) {
            matcher.appendReplacement(sb, str);
        }

        matcher.appendTail(sb);
    }

}
