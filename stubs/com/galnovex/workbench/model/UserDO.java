/*
 * Stand-in: the sample entity that DTOJSONBuilder's generator reads, standing in
 * for the application's own com.galnovex.workbench.model.UserDO.
 */
package com.galnovex.workbench.model;

import java.util.Date;

public class UserDO {

    private Long id;

    private String name;

    private Integer age;

    private Date createTime;

    private String[] tags;
}
