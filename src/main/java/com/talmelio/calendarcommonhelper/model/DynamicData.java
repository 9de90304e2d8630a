/*
 * Holds one row of dynamic content (a title, details, an image string and several integer fields)
 * through plain getters and setters, and turns it into text for SQL statements. toUpdateString
 * produces a column=value list, and toValuesString produces a column list with a matching VALUES
 * tuple. Both double single quotes inside strings and write null strings as the SQL null literal.
 * The img field is written under the column name image, and _t appears in neither string.
 */
package com.talmelio.calendarcommonhelper.model;

import android.support.annotation.Keep;

@Keep
public class DynamicData {
	private int _id;
	private int _t;
	private String text_title;
	private String text_details;
	private String img;
	private int day;
	private int notify;
	private int _v;
	private int size;
	public int getDay() {
		return day;
	}
	public String getImg() {
		return img;
	}
	
	public int getNotify() {
		return notify;
	}
	
	public int getSize() {
		return size;
	}
	
	public String getText_details() {
		return text_details;
	}
	public String getText_title() {
		return text_title;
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
	
	public void setDay(int day) {
		this.day = day;
	}
	
	public void setImg(String img) {
		this.img = img;
	}
	
	public void setNotify(int notify) {
		this.notify = notify;
	}
	
	public void setSize(int size) {
		this.size = size;
	}
	
	public void setText_details(String text_details) {
		this.text_details = text_details;
	}
	
	public void setText_title(String text_title) {
		this.text_title = text_title;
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
	
	/**
	 * Contains no _id, so the text carries no row selector of its own; e.g. img "a'b" with both
	 * text fields null gives image='a''b', text_title=null, text_details=null, then day, notify,
	 * _v and size as numbers.
	 */
	public String toUpdateString()
	{
		StringBuilder builder = new StringBuilder();
		String img = (this.img == null) ? " image=null" : ("image='" + this.img.replace("'", "''") + "'");
		String text_title = (this.text_title == null) ? ", text_title=null" : (", text_title='" + this.text_title.replace("'", "''") + "'");
		String text_details = (this.text_details == null) ? ", text_details=null" : (", text_details='" + this.text_details.replace("'", "''") + "'");
		
		builder.append(img).append(text_title).append(text_details).append(", day=").append(day).append(", notify=").append(notify).append(", _v=").append(_v).append(", size=").append(size);
		return builder.toString();
	}
	
	public String toValuesString()
	{
		StringBuilder builder = new StringBuilder();
		String img = (this.img==null) ? " null" : ("'"+this.img.replace("'", "''")+"'");
		String text_title = (this.text_title==null) ? ", null" : (", '"+this.text_title.replace("'", "''")+"'");
		String text_details = (this.text_details==null) ? ", null" : (", '"+this.text_details.replace("'", "''")+"'");
		
		// Value order must keep matching the column list: the three strings, then day, notify,
		// _id, _v and size.
		builder.append(" (image,text_title,text_details,day,notify,_id,_v,size) VALUES(").append(img).append(text_title).append(text_details).append(", ").append(day).append(", ").append(notify).append(", ").append(_id).append(", ").append(_v).append(", ").append(size).append(')');
		return builder.toString();
	}
}
