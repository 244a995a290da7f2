/*
 * Generates Java source text for a DTO, a JPA repository, a service interface, a service
 * implementation and a REST controller from a description of one entity. A description is loaded
 * either by reflection (transFromClass) or from a JSON file (transFromJson). Both loaders set the
 * base class name and package on this instance and append child instances to subDTO, each holding
 * a class name, package and a field-to-type map. buildDTOJavaFile writes one DTO per child, while
 * the other build methods use only this instance's className and pack. A loader must run and
 * destDir must be set before any build method, and each build creates its directory under destDir
 * and overwrites its file.
 */
package com.galnovex.moli.ui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class GenJavaDTOUtil {

    /**
     * Base package with a trailing .do, .model, .dto or .vo segment removed; the build methods
     * turn it into both a directory path and package declarations.
     */
    private String pack;
    private String imports;
    /**
     * Base entity name with a DO, Model, VO or DTO suffix removed, e.g. User; generated type names
     * are this plus DTO, Service, Repository and so on.
     */
    private String className;
    /**
     * Root source directory under which the package folders are created.
     */
    private String destDir;
    /**
     * Indent unit of four spaces, used once per nesting level in generated code.
     */
    private String oneSplit = "    ";

    /**
     * One child per DTO to generate; loaders append rather than replace, so repeated loads
     * accumulate and a later build writes all of them.
     */
    private List<GenJavaDTOUtil> subDTO = new ArrayList<>();

    /**
     * Field name to simple type name for a child; it is a HashMap, so generated fields and
     * accessors come out in no fixed order.
     */
    private Map<String, String> attr;

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getImports() {
        return imports;
    }

    public void setImports(String imports) {
        this.imports = imports;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Map<String, String> getAttr() {
        return attr;
    }

    public void setAttr(Map<String, String> attr) {
        this.attr = attr;
    }

    public String getDestDir() {
        return destDir;
    }

    public void setDestDir(String destDir) {
        this.destDir = destDir;
    }

    public List<GenJavaDTOUtil> getSubDTO() {
        return subDTO;
    }

    public void setSubDTO(List<GenJavaDTOUtil> subDTO) {
        this.subDTO = subDTO;
    }

    /**
     * Expects the genFieldMap shape: main_view becomes this class name, and each views entry
     * becomes a child with its own name and this instance's package.
     */
    public void transFromJson(String DTOFile) {

        JSONObject dtoJson = loadDTODefine(DTOFile);
        this.className = dtoJson.getString("main_view");
        this.pack = dtoJson.getString("package");
        JSONArray views = dtoJson.getJSONArray("views");

        for (Object view : views) {


            GenJavaDTOUtil t = new GenJavaDTOUtil();

            JSONObject obj = JSONObject.fromObject(view);

            t.setClassName(obj.getString("name"));
            t.setPack(this.getPack());
            JSONArray fields = obj.getJSONArray("field");

            // A field name repeated within one view keeps the type of its last entry.
            Map<String, String> attrs = new HashMap<>();
            for (Object field : fields) {
                JSONObject fieldObj = JSONObject.fromObject(field);
                attrs.put(fieldObj.getString("name"), fieldObj.getString("type"));
            }
            t.setAttr(attrs);
            this.subDTO.add(t);
        }
    }

    /**
     * The child gets every declared field of the class and its superclasses except
     * serialVersionUID. The class must be in a named package and its superclass chain must reach
     * Object.
     */
    public void transFromClass(String fullClass) throws ClassNotFoundException {

        //生成DTO

        Class<?> clazz = Class.forName(fullClass);

        String name = clazz.getSimpleName();

        // Only the first matching suffix is removed; substringBeforeLast cuts at the last
        // occurrence, which after endsWith is the suffix itself, so UserDO gives User.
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


        // For example com.galnovex.workbench.model becomes com.galnovex.workbench, so generated
        // layers sit beside the model package.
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

        className = name;
        this.pack = pack;

        GenJavaDTOUtil t = new GenJavaDTOUtil();

        t.setClassName(className);
        t.setPack(pack);

        Map<String, String> attrs = new HashMap<>();
        // Subclass fields are stored first, so a same-named field in a superclass overwrites that
        // entry with the superclass type.
        while (clazz != Object.class) {//逐级遍历父类，直到Object为止
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {

                field.setAccessible(true); //爆力反射
                String type = field.getType().getSimpleName(); //filed的类型
                String fieldName = field.getName(); //filed的名称
                if (!fieldName.equals("serialVersionUID")) {

                    attrs.put(fieldName, type);
                }
            }
            clazz = clazz.getSuperclass();//获取该类的父类的class对象
        }

        t.setAttr(attrs);
        this.getSubDTO().add(t);


    }

    /**
     * Writes NameDTO.java for each child, extending UIModel and implementing Serializable, with a
     * private field and a get/set pair per attribute. Attribute userName of type String yields
     * private String userName, getUserName() and setUserName(String userName).
     */
    public void buildDTOJavaFile() throws IOException {


        // com.galnovex.workbench becomes com/galnovex/workbench for the directory path.
        String packFile = pack.replace(".", "/");

        File dest = new File(destDir + "/" + packFile + "/dto/");

        // mkdirs also creates missing parents; if creation fails, opening the FileWriter below
        // throws an IOException.
        if (!(dest.exists()) || (!dest.isDirectory())) {

            dest.mkdirs();
        }


        for (GenJavaDTOUtil dto : subDTO) {

            File javaFile = new File(dest.getPath(), dto.getClassName() + "DTO.java");
            FileWriter fw = new FileWriter(javaFile);
            BufferedWriter bw = new BufferedWriter(fw);

            StringBuffer sb = new StringBuffer();
            // Uses this instance's pack, not the child's; both loaders give children the same
            // package, so the declaration matches the directory.
            sb.append("package ").append(pack).append(".dto").append(";").append("\r\r\n");
            sb.append("import java.io.Serializable;").append("\r\n");
            sb.append("import com.galnovex.moli.ui.model.UIModel;").append("\r\n");
            sb.append("import java.util.*;").append("\r\r\n");

            genAnnotation(sb);

            sb.append("public class ").append(dto.getClassName()).append("DTO extends UIModel implements Serializable {").append("\r\r\n");

            for (Map.Entry<String, String> entry : dto.getAttr().entrySet()) {
                sb.append(oneSplit).append("private ").append(entry.getValue()).append(" ").append(entry.getKey()).append(";").append("\r\r\n");
            }

            for (Map.Entry<String, String> entry : dto.getAttr().entrySet()) {
                // initcap upper-cases an ASCII lower-case first letter to build bean-style
                // accessor names.
                sb.append(oneSplit).append("public ").append(entry.getValue()).append(" get").append(initcap(entry.getKey())).append("() {\r\n");
                sb.append(oneSplit).append(oneSplit).append("return this.").append(entry.getKey()).append(";").append("\r\n");
                sb.append(oneSplit).append("}").append("\r\r\n");
                sb.append(oneSplit).append("public void set").append(initcap(entry.getKey())).append("(").append(entry.getValue()).
                        append(" ").append(entry.getKey()).append(") {\r\n");
                sb.append(oneSplit).append(oneSplit).append("this.").append(entry.getKey()).append(" = ").
                        append(entry.getKey()).append(";").append("\r\n");
                sb.append(oneSplit).append("}").append("\r\r\n");
            }


            sb.append("}");

            bw.append(sb);

            // Closing the BufferedWriter flushes the text and also closes fw.
            bw.close();
            fw.close();

        }

    }


    /**
     * Adds a Javadoc header with a fixed author tag and the current Date in toString form, so
     * every run writes a new timestamp into each file.
     */
    private void genAnnotation(StringBuffer sb) {

        sb.append("/**").append("\r\n");
        sb.append(" * ").append("@author jsmith").append("\r\n");
        sb.append(" * ").append("@createTime ").append(new Date()).append("\r\n");
        sb.append(" */").append("\r\n");

    }

    /**
     * Writes NameService.java declaring delete, save, update and get(Long id). Each DTO parameter
     * is named by lower-casing the first letter of the class name, so User gives user.
     */
    public void buildServiceInterfaceJava() throws IOException {


        String packFile = pack.replace(".", "/");

        File dest = new File(destDir + "/" + packFile + "/service/");

        if (!(dest.exists()) || (!dest.isDirectory())) {

            dest.mkdirs();

        }

        File javaFile = new File(dest.getPath(), this.getClassName() + "Service.java");

        FileWriter fw = new FileWriter(javaFile);
        BufferedWriter bw = new BufferedWriter(fw);

        StringBuffer sb = new StringBuffer();
        sb.append("package ").append(this.getPack()).append(".service;").append("\r\r\n");
        sb.append("import ").append(this.getPack()).append(".dto.").append(this.getClassName()).append("DTO;").append("\r\r\n");

        genAnnotation(sb);

        sb.append("public interface ").append(this.getClassName()).append("Service {").append("\r\n");

        sb.append(oneSplit).append("public void delete(").append(this.getClassName()).append("DTO").
                append(" ").append(initlow(this.getClassName())).append(");").append("\r\r\n");

        sb.append(oneSplit).append("public ").append(this.getClassName()).append("DTO").
                append(" save(").append(this.getClassName()).append("DTO").
                append(" ").append(initlow(this.getClassName())).append(");").append("\r\r\n");

        sb.append(oneSplit).append("public ").append(this.getClassName()).append("DTO").
                append(" update(").append(this.getClassName()).append("DTO").
                append(" ").append(initlow(this.getClassName())).append(");").append("\r\r\n");

        sb.append(oneSplit).append("public ").append(this.getClassName()).append("DTO").
                append(" get(Long id);").append("\r\r\n");

        sb.append("}");

        bw.append(sb);

        bw.close();
        fw.close();

    }


    public void buildServiceImplJava() throws IOException {


        String packFile = pack.replace(".", "/");

        File dest = new File(destDir + "/" + packFile + "/service/impl/");

        if (!(dest.exists()) || (!dest.isDirectory())) {

            dest.mkdirs();

        }

        File javaFile = new File(dest.getPath(), this.getClassName() + "ServiceImpl.java");

        FileWriter fw = new FileWriter(javaFile);
        BufferedWriter bw = new BufferedWriter(fw);

        StringBuffer sb = new StringBuffer();
        sb.append("package ").append(this.getPack()).append(".service.impl;").append("\r\r\n");


        sb.append("import org.springframework.beans.factory.annotation.Autowired;").append("\r\n");
        sb.append("import org.springframework.stereotype.Service;").append("\r\n");
        sb.append("import javax.transaction.Transactional;").append("\r\n");
        sb.append("import ").append(this.getPack()).append(".service.").append(this.getClassName()).append("Service;").append("\r\n");
        sb.append("import ").append(this.getPack()).append(".repository.").append(this.getClassName()).append("Repository;").append("\r\n");
        sb.append("import ").append(this.getPack()).append(".dto.").append(this.getClassName()).append("DTO;").append("\r\r\n");

        genAnnotation(sb);

        sb.append("@Service").append("\r\n");

        sb.append("public class ").append(this.getClassName()).append("ServiceImpl  implements ").append(this.getClassName()).append("Service  {").append("\r\n");

        sb.append(oneSplit).append("@Autowired").append("\r\n");

        sb.append(oneSplit).append("private ").append(this.getClassName()).append("Repository dao;").append("\r\r\n");

        sb.append(oneSplit).append("@Override").append("\r\n");
        sb.append(oneSplit).append("public void delete(").append(this.getClassName()).append("DTO").
                append(" ").append(initlow(this.getClassName())).append(") {").append("\r\n");
        sb.append(oneSplit).append("}").append("\r\r\n");

        sb.append(oneSplit).append("@Override").append("\r\n");
        sb.append(oneSplit).append("public ").append(this.getClassName()).append("DTO").
                append(" save(").append(this.getClassName()).append("DTO").
                append(" ").append(initlow(this.getClassName())).append(") {").append("\r\n");
        sb.append(oneSplit).append(oneSplit).append("return null;").append("\r\n");
        sb.append(oneSplit).append("}").append("\r\r\n");

        sb.append(oneSplit).append("@Override").append("\r\n");
        sb.append(oneSplit).append("public ").append(this.getClassName()).append("DTO").
                append(" update(").append(this.getClassName()).append("DTO").
                append(" ").append(initlow(this.getClassName())).append(") {").append("\r\n");
        sb.append(oneSplit).append(oneSplit).append("return null;").append("\r\n");
        sb.append(oneSplit).append("}").append("\r\r\n");

        sb.append(oneSplit).append("@Override").append("\r\n");
        sb.append(oneSplit).append("public ").append(this.getClassName()).append("DTO").
                append(" get(Long id) {").append("\r\n");
        sb.append(oneSplit).append(oneSplit).append("return null;").append("\r\n");
        sb.append(oneSplit).append("}").append("\r\r\n");
        sb.append("}");

        bw.append(sb);

        bw.close();
        fw.close();


    }

    /**
     * Writes NameRepository.java, an interface extending Spring Data JpaRepository with NameDO as
     * entity type and Long as id type. The import always targets pack plus .model.NameDO,
     * whichever suffix was stripped from the source package.
     */
    public void buildRepositoryJava() throws IOException {


        String packFile = pack.replace(".", "/");

        File dest = new File(destDir + "/" + packFile + "/repository/");

        if (!(dest.exists()) || (!dest.isDirectory())) {

            dest.mkdirs();


        }

        File javaFile = new File(dest.getPath(), this.getClassName() + "Repository.java");

        FileWriter fw = new FileWriter(javaFile);
        BufferedWriter bw = new BufferedWriter(fw);

        StringBuffer sb = new StringBuffer();
        sb.append("package ").append(this.getPack()).append(".repository;").append("\r\r\n");
        sb.append("import org.springframework.data.jpa.repository.*;").append("\r\n");
        sb.append("import ").append(this.getPack()).append(".model.").append(this.getClassName()).append("DO;").append("\r\r\n");

        genAnnotation(sb);

        sb.append("public interface ").append(this.getClassName()).append("Repository extends JpaRepository<").
                append(this.getClassName()).append("DO,Long> {").append("\r\n");

        sb.append("}");
        bw.append(sb);

        bw.close();
        fw.close();
    }

    /**
     * Writes NameController.java, a REST controller mapped at rest/ plus the name with a
     * lower-cased first letter, e.g. rest/user. Its GET handler builds an empty DTO and looks up
     * view metadata through the injected MetaViewSevice, using the componentCode, viewCode and
     * deviceType request parameters. It copies the metadata code into its name when found,
     * attaches it to the DTO and returns toJSON().
     */
    public void buildControllerJava() throws IOException {


        String packFile = pack.replace(".", "/");

        File dest = new File(destDir + "/" + packFile + "/controller/");

        if (!(dest.exists()) || (!dest.isDirectory())) {

            dest.mkdirs();

        }

        File javaFile = new File(dest.getPath(), this.getClassName() + "Controller.java");

        FileWriter fw = new FileWriter(javaFile);
        BufferedWriter bw = new BufferedWriter(fw);

        StringBuffer sb = new StringBuffer();
        sb.append("package ").append(this.getPack()).append(".controller;").append("\r\r\n");

        sb.append("import com.alibaba.dubbo.config.annotation.Reference;").append("\r\n");
        sb.append("import com.galnovex.moli.ui.service.MetaViewSevice;").append("\r\n");
        sb.append("import org.springframework.beans.factory.annotation.Autowired;").append("\r\n");
        sb.append("import com.galnovex.moli.ui.md.UIViewMetaData;").append("\r\n");
        sb.append("import org.springframework.web.bind.annotation.*;").append("\r\n");
        sb.append("import javax.servlet.http.HttpServletRequest;").append("\r\n");

        sb.append("import ").append(this.getPack()).append(".service.").append(this.getClassName()).append("Service;").append("\r\n");
        sb.append("import ").append(this.getPack()).append(".dto.").append(this.getClassName()).append("DTO;").append("\r\r\n");

        genAnnotation(sb);

        sb.append("@RequestMapping(\"rest/").append(initlow(this.getClassName())).append("\")").append("\r\n");
        sb.append("@RestController").append("\r\n");

        sb.append("public class ").append(this.getClassName()).append("Controller {").append("\r\n");

        sb.append(oneSplit).append("@Reference").append("\r\n");
        sb.append(oneSplit).append("private MetaViewSevice metaViewSevice;").append("\r\r\n");

        sb.append(oneSplit).append("@Autowired").append("\r\n");
        sb.append(oneSplit).append("private ").append(this.getClassName()).append("Service service;").append("\r\n");

        sb.append(oneSplit).append("@RequestMapping(name = \"\",method = RequestMethod.GET)").append("\r\n");
        sb.append(oneSplit).append("public String load(HttpServletRequest request) {").append("\r\n");
        sb.append(oneSplit).append(oneSplit).append(this.getClassName()).append("DTO model = new ").append(this.getClassName()).append("DTO();").append("\r\n");
        sb.append(oneSplit).append(oneSplit).append("UIViewMetaData meta = genUIViewMetaData(request);").append("\r\n");

        sb.append(oneSplit).append(oneSplit).append("if(meta != null) {").append("\r\n");
        sb.append(oneSplit).append(oneSplit).append(oneSplit).append("meta.setName(meta.getCode());").append("\r\n");
        sb.append(oneSplit).append(oneSplit).append("}").append("\r\n");

        sb.append(oneSplit).append(oneSplit).append("model.setUIViewMetaData(meta);").append("\r\n");
        sb.append(oneSplit).append(oneSplit).append("return model.toJSON();").append("\r\n");
        sb.append(oneSplit).append("}").append("\r\n");

        sb.append(oneSplit).append("private UIViewMetaData genUIViewMetaData(HttpServletRequest request) {").append("\r\n");
        sb.append(oneSplit).append(oneSplit).append("String componentCode = request.getParameter(\"componentCode\");").append("\r\n");
        sb.append(oneSplit).append(oneSplit).append("String viewCode = request.getParameter(\"viewCode\");").append("\r\n");
        sb.append(oneSplit).append(oneSplit).append("String deviceType = request.getParameter(\"deviceType\");").append("\r\n");

        sb.append(oneSplit).append(oneSplit).append("UIViewMetaData metaData = metaViewSevice.getView(componentCode, viewCode, deviceType);").append("\r\n");

        sb.append(oneSplit).append(oneSplit).append("return metaData;").append("\r\n");
        sb.append(oneSplit).append("}").append("\r\n");

        sb.append("}");

        bw.append(sb);

        bw.close();
        fw.close();
    }

    /**
     * Expects a non-empty string, since ch[0] is read unconditionally. Subtracting 32 maps ASCII
     * a-z onto A-Z, so userName gives UserName; any other first character is returned unchanged.
     */
    private String initcap(String str) {

        char[] ch = str.toCharArray();

        if (ch[0] >= 'a' && ch[0] <= 'z') {
            ch[0] = (char) (ch[0] - 32);
        }
        return new String(ch);
    }

    /**
     * Adding 32 maps ASCII A-Z onto a-z, so User gives user; it also requires a non-empty string.
     */
    private String initlow(String str) {

        char[] ch = str.toCharArray();

        if (ch[0] >= 'A' && ch[0] <= 'Z') {
            ch[0] = (char) (ch[0] + 32);
        }
        return new String(ch);
    }


    /**
     * Reads the file line by line, putting the platform line separator before each line, which the
     * JSON parser treats as whitespace. On a read error the stack trace is printed and parsing
     * goes on with whatever text was collected.
     */
    private JSONObject loadDTODefine(String file) {

        StringBuilder result = new StringBuilder();

        try {

            BufferedReader br = new BufferedReader(new FileReader(file));

            String s = null;
            while ((s = br.readLine()) != null) {//使用readLine方法，一次读一行
                result.append(System.lineSeparator() + s);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject dto = JSONObject.fromObject(result.toString());

        return dto;
    }
}
