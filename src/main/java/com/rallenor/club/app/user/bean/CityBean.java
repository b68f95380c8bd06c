/*
 * Holds one city's name and its list of area names.
 */
package com.rallenor.club.app.user.bean;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class CityBean {
    private String name;
    private List<String> area;
}
