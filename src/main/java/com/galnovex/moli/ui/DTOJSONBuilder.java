/*
 * Describes a domain class as JSON by reflection, re-indents JSON text, and runs the source
 * generator from its entry point. genFieldMap produces an object with main_view, package and one
 * views entry listing field names and simple type names. This is the shape
 * GenJavaDTOUtil.transFromJson reads. formatJson works on any JSON string, character by character.
 * main drives GenJavaDTOUtil in the order it requires: load the class, set the output root, then
 * write each file.
 */
package com.galnovex.moli.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;

import org.apache.commons.lang.StringUtils;

public class DTOJSONBuilder {


    /**
     * Needs a class in a named package whose superclass chain reaches Object, because getPackage()
     * and each getDeclaredFields() result are used directly. A field name declared in both a
     * subclass and a superclass appears twice in the field array.
     */
    private static JsonObject genFieldMap(String fullClass) throws ClassNotFoundException {

        Class<?> clazz = Class.forName(fullClass);

        JsonObject result = new JsonObject();

        String name = clazz.getSimpleName();

        // Only the first matching suffix is cut, so UserDO gives User; after endsWith, the last
        // occurrence is the suffix itself.
        if (name.endsWith("DO")) {
            name = StringUtils.substringBeforeLast(name, "DO");
        } else if (name.endsWith("Model")) {
            name = StringUtils.substringBeforeLast(name, "Model");
        } else if (name.endsWith("VO")) {
            name = StringUtils.substringBeforeLast(name, "VO");
        } else if (name.endsWith("DTO")) {
            name = StringUtils.substringBeforeLast(name, "DTO");
        }

        String pack = clazz.getPackage().getName();


        // For example com.galnovex.workbench.model becomes com.galnovex.workbench.
        if (pack.endsWith(".do")) {
            pack = StringUtils.substringBeforeLast(pack, ".do");
        } else if (pack.endsWith(".model")) {
            pack = StringUtils.substringBeforeLast(pack, ".model");
        } else if (pack.endsWith(".dto")) {
            pack = StringUtils.substringBeforeLast(pack, ".dto");
        } else if (
                pack.endsWith(".vo")) {
            pack = StringUtils.substringBeforeLast(pack, ".vo");
        }

        result.addProperty("main_view", name);
        result.addProperty("package", pack);

        JsonArray jsonArray = new JsonArray();

        // Static and private fields are listed too; only names and types are recorded, never field
        // values.
        while (clazz != Object.class) {//逐级遍历父类，直到Object为止
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                JsonObject jObj = new JsonObject();
                field.setAccessible(true); //爆力反射
                String type = field.getType().getSimpleName(); //filed的类型
                String fieldName = field.getName(); //filed的名称
                if (!fieldName.equals("serialVersionUID")) {
                    jObj.addProperty("name", fieldName);
                    jObj.addProperty("type", type);
                    jsonArray.add(jObj);
                }
            }
            clazz = clazz.getSuperclass();//获取该类的父类的class对象
        }


        JsonObject view = new JsonObject();

        view.addProperty("name", name);
        view.add("field", jsonArray);

        JsonArray views = new JsonArray();

        views.add(view);

        result.add("views", views);


        return result;

    }

    /**
     * Returns an empty string for null or empty input; otherwise each character is copied once,
     * and breaks and tabs are added only outside quoted strings. For example {"a":[1,2]} becomes a
     * brace line, then "a":[ at one tab, 1, and 2 at two tabs, ] at one tab and } at none.
     * Whitespace already in the input is kept, and extra closers push indent below zero, which
     * simply adds no tabs.
     */
    public static String formatJson(String jsonStr) {
        if (null == jsonStr || "".equals(jsonStr)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char last = '\0';
        char current = '\0';
        int indent = 0;
        boolean isInQuotationMarks = false;
        for (int i = 0; i < jsonStr.length(); i++) {
            last = current;
            current = jsonStr.charAt(i);
            switch (current) {
                case '"':
                    // A quote preceded by a backslash is part of the string and does not toggle
                    // the in-string state; only the single previous character is checked.
                    if (last != '\\') {
                        isInQuotationMarks = !isInQuotationMarks;
                    }
                    sb.append(current);
                    break;
                case '{':
                case '[':
                    sb.append(current);
                    if (!isInQuotationMarks) {
                        sb.append('\n');
                        indent++;
                        addIndentBlank(sb, indent);
                    }
                    break;
                case '}':
                case ']':
                    // The closer goes on a new line one level shallower, so it lines up with the
                    // line that opened the block.
                    if (!isInQuotationMarks) {
                        sb.append('\n');
                        indent--;
                        addIndentBlank(sb, indent);
                    }
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    if (last != '\\' && !isInQuotationMarks) {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }

        return sb.toString();
    }

    /**
     * 添加缩进(tab)
     *
     * @param sb
     * @param indent
     */
    private static void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }



    /**
     * The output root comes from the first argument when one is given; the build calls must follow
     * transFromClass and setDestDir, since they read pack, className and destDir.
     */
    public static void main(String[] args) throws ClassNotFoundException, IOException {

        GenJavaDTOUtil genJava = new GenJavaDTOUtil();

        genJava.transFromClass("com.galnovex.workbench.model.UserDO");
        genJava.setDestDir(args.length > 0 ? args[0] : "D:\\eclipse\\workspace\\iuap-meta-util\\src\\main\\java\\");
        genJava.buildDTOJavaFile();
        genJava.buildRepositoryJava();
        genJava.buildServiceInterfaceJava();
        genJava.buildServiceImplJava();
        genJava.buildControllerJava();

    }
}
