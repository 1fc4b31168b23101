/*
 * A serializable named entry whose payload depends on the constructor used: a single string value,
 * a nested ListValue array that forms a tree, or a list of strings. Fields not set by that
 * constructor stay null, and only the list of strings has a setter.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.constant;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ListValue implements Serializable{
	private static final long serialVersionUID = 2459711006900570104L;
	
	private String name;
	private String value;
	private ListValue[] listValues;
	private List<String> listOfValues;
	
	public List<String> getListOfValues() {
		return listOfValues;
	}

	public void setListOfValues(List<String> listOfValues) {
		this.listOfValues = listOfValues;
	}
	
	public ListValue() {}

	public ListValue(String name, String value) {

		this.name = name;
		this.value = value;

	}

	public ListValue(String name, ListValue[] listValues) {

		this.name = name;
		this.listValues = listValues;

	}
	
	public ListValue(String name, List<String> listOfValues) {

		this.name = name;
		this.listOfValues = listOfValues;

	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public ListValue[] getListValues() {
		return listValues;
	}

	@Override
	public String toString() {
		// Prints the name, the value and the nested array; the list of strings is not part of this
		// text.
		return super.toString() + "Name:" + name +  "/Value:" + value + "List:" + Arrays.toString(listValues);
	}

}
