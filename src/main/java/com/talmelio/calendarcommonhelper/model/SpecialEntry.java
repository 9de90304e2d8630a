/*
 * Holds one special entry (a name, text, an integer category and a reg_noti string) and renders it
 * as SQL text. toUpdateString builds a column=value list led by _v, and toValuesString builds a
 * column list with a matching VALUES tuple. Strings have single quotes doubled and null becomes
 * the null literal; category, being an int, is always written as a bare number.
 */
package com.talmelio.calendarcommonhelper.model;

import android.support.annotation.Keep;

@Keep
public class SpecialEntry {
	private int _id;
	private int _t;
	private int _v;
	private String name;
	private String text;
	private int category;
	private String reg_noti;
	
	public int getCategory() {
		return category;
	}
	public String getName() {
		return name;
	}
	public String getReg_noti() {
		return reg_noti;
	}
	public String getText() {
		return text;
	}
	public int get_id() {
		return _id;
	}
	public int get_t() {
		return _t;
	}
	public int get_v() {
		return _v;
	}
	
	public void setCategory(int category) {
		this.category = category;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setReg_noti(String reg_noti) {
		this.reg_noti = reg_noti;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public void set_t(int _t) {
		this._t = _t;
	}
	public void set_v(int _v) {
		this._v = _v;
	}
	
	public String toUpdateString()
	{
		StringBuilder builder = new StringBuilder();
		String name = (this.name == null) ? ", name=null" : (", name='" + this.name.replace("'", "''") + "'");
		String text = (this.text == null) ? ", text=null" : (", text='" + this.text.replace("'", "''") + "'");
		String category = ", category=" + this.category;
		String reg_noti = (this.reg_noti == null) ? ", reg_noti=null" : (", reg_noti='" + this.reg_noti.replace("'", "''") + "'");

		// Neither method writes _t, and the update list also leaves out _id.
		builder.append(" _v=").append(_v).append(name).append(text).append(category).append(reg_noti);
		return builder.toString();
	}
	
	public String toValuesString()
	{
		StringBuilder builder = new StringBuilder();
		String name = (this.name == null) ? ", null" : (", '" + this.name.replace("'", "''") + "'");
		String text = (this.text == null) ? ", null" : (", '" + this.text.replace("'", "''") + "'");
		String reg_noti = (this.reg_noti == null) ? ", null" : (", '" + this.reg_noti.replace("'", "''") + "'");

		// E.g. _id 5, _v 1, name "it's", text null, category 2 and reg_noti null give
		// (_id,_v,name,text,category,reg_noti) VALUES (5,1, 'it''s', null, 2, null).
		builder.append("(_id,_v,name,text,category,reg_noti) VALUES (").append(_id).append(",").append(_v).append(name).append(text).append(", ").append(category).append(reg_noti).append(')');
		return builder.toString();
	}

}
