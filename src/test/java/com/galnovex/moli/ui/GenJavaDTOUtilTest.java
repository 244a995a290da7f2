/*
 * Tests the code generator end to end. Each test loads a definition, either from a class named in
 * full or from a JSON file, and points output at a JUnit temporary folder. It then builds source
 * files and checks their text. A third test checks that the JSON pretty-printer indents by nesting
 * depth.
 */
package com.galnovex.moli.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenJavaDTOUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Reads a generated file, relative to the temporary root, as UTF-8; if the file was never
	 * written, the IOException fails the test.
	 */
	private String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(tmp.getRoot(), path).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void scaffoldFromClass() throws Exception {
		GenJavaDTOUtil gen = new GenJavaDTOUtil();
		// The class is found by its full name, so it must be on the test classpath; its fields id,
		// name, age, createTime and tags feed the DTO.
		gen.transFromClass("com.galnovex.workbench.model.UserDO");
		// Output goes to the temporary folder, so every build below writes inside it and JUnit
		// removes it after the test.
		gen.setDestDir(tmp.getRoot().getPath());
		gen.buildDTOJavaFile();
		gen.buildRepositoryJava();
		gen.buildServiceInterfaceJava();
		gen.buildServiceImplJava();
		gen.buildControllerJava();

		// For an entity in the workbench.model package, the expected files sit in sibling folders
		// such as dto, repository, service and controller, not under model.
		String base = "com/galnovex/workbench/";
		String dto = read(base + "dto/UserDTO.java");
		// The DTO is expected to extend UIModel, implement Serializable, and keep each field's
		// declared type, arrays included.
		assertTrue(dto.contains("public class UserDTO extends UIModel implements Serializable"));
		assertTrue(dto.contains("private Long id;"));
		assertTrue(dto.contains("private String name;"));
		assertTrue(dto.contains("private Date createTime;"));
		assertTrue(dto.contains("private String[] tags;"));
		// The repository is typed with the entity and the Long type of its id; for UserDO the
		// controller maps rest/user.
		assertTrue(read(base + "repository/UserRepository.java").contains("JpaRepository<UserDO,Long>"));
		assertTrue(read(base + "service/UserService.java").contains("public interface UserService"));
		assertTrue(read(base + "service/impl/UserServiceImpl.java").contains("implements UserService"));
		assertTrue(read(base + "controller/UserController.java").contains("@RequestMapping(\"rest/user\")"));
	}

	@Test
	public void dtosFromJsonDefinition() throws Exception {
		File def = tmp.newFile("def.json");
		// The definition gives a main view, a package and two views, each with its own field list;
		// one DTO per view is expected under com/shop/dto.
		Files.write(def.toPath(), ("{\"main_view\":\"Order\",\"package\":\"com.shop\",\"views\":["
				+ "{\"name\":\"Order\",\"field\":[{\"name\":\"code\",\"type\":\"String\"}]},"
				+ "{\"name\":\"OrderItem\",\"field\":[{\"name\":\"qty\",\"type\":\"Integer\"}]}]}").getBytes(StandardCharsets.UTF_8));
		GenJavaDTOUtil gen = new GenJavaDTOUtil();
		gen.transFromJson(def.getPath());
		gen.setDestDir(tmp.getRoot().getPath());
		gen.buildDTOJavaFile();

		String order = read("com/shop/dto/OrderDTO.java");
		String item = read("com/shop/dto/OrderItemDTO.java");
		// Each DTO must hold only its own view's fields, so fields must not leak from one view
		// into another.
		assertTrue(order.contains("private String code;") && !order.contains("qty"));
		assertTrue(item.contains("private Integer qty;") && !item.contains("code"));
	}

	@Test
	public void formatJsonIndentsOutsideStrings() {
		// The comma and braces inside the quoted value x,{y} must not cause line breaks; each
		// level of nesting adds one tab.
		assertEquals("{\n\t\"a\":[\n\t\t1,\n\t\t{\n\t\t\t\"b\":\"x,{y}\"\n\t\t}\n\t]\n}",
				DTOJSONBuilder.formatJson("{\"a\":[1,{\"b\":\"x,{y}\"}]}"));
	}
}
