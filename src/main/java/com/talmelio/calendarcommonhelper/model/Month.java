/*
 * Holds one month record (an id, a type value, a version and five optional strings) and renders it
 * as SQL text. toUpdateString starts with the version and appends each string as column='value' or
 * column=null. toValuesString lists _id, _v and the five strings in a fixed column order with a
 * matching VALUES tuple. Single quotes inside values are doubled so they stay inside the
 * surrounding quotes, and _t is written by neither method.
 */
package com.talmelio.calendarcommonhelper.model;

import android.support.annotation.Keep;

@Keep
public class Month {
	private int _id;
	private int _t;
	private int _v;
	private String bit;
	private String spl;
	private String bbh;
	private String bbhex;
	private String anno;
	
	public String getAnno() {
		return anno;
	}
	public String getBbh() {
		return bbh;
	}
	public String getBbhex() {
		return bbhex;
	}
	public String getBit() {
		return bit;
	}
	public String getSpl() {
		return spl;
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
	
	public void setAnno(String anno) {
		this.anno = anno;
	}
	public void setBbh(String bbh) {
		this.bbh = bbh;
	}
	public void setBbhex(String bbhex) {
		this.bbhex = bbhex;
	}
	public void setBit(String bit) {
		this.bit = bit;
	}
	public void setSpl(String spl) {
		this.spl = spl;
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
		// Each piece begins with its own comma because _v is always written first, e.g. bit "x'y"
		// gives , bit='x''y'.
		String bit = (this.bit == null) ? ", bit=null" : (", bit='" + this.bit.replace("'", "''") + "'");
		String spl = (this.spl == null) ? ", spl=null" : (", spl='" + this.spl.replace("'", "''") + "'");
		String bbh = (this.bbh == null) ? ", bbh=null" : (", bbh='" + this.bbh.replace("'", "''") + "'");
		String bbhex = (this.bbhex == null) ? ", bbhex=null" : (", bbhex='" + this.bbhex.replace("'", "''") + "'");
		String anno = (this.anno == null) ? ", anno=null" : (", anno='" + this.anno.replace("'", "''") + "'");
		
		builder.append("_v=").append(_v).append(bit).append(spl).append(bbh).append(bbhex).append(anno);
		return builder.toString();
	}
	
	public String toValuesString()
	{
		StringBuilder builder = new StringBuilder();
		String bit = (this.bit == null) ? ",null" : (",'" + this.bit.replace("'", "''") + "'");
		String spl = (this.spl == null) ? ",null" : (",'" + this.spl.replace("'", "''") + "'");
		String bbh = (this.bbh == null) ? ",null" : (",'" + this.bbh.replace("'", "''") + "'");
		String bbhex = (this.bbhex == null) ? ",null" : (",'" + this.bbhex.replace("'", "''") + "'");
		String anno = (this.anno == null) ? ",null" : (",'" + this.anno.replace("'", "''") + "'");
		
		// Column order and value order must stay aligned; e.g. _id 3, _v 2 and all five strings
		// null give (_id,_v,bit,spl,bbh,bbhex,anno) VALUES(3, 2,null,null,null,null,null).
		builder.append(" (_id,_v,bit,spl,bbh,bbhex,anno) VALUES(").append(_id).append(", ").append(_v).append(bit).append(spl).append(bbh).append(bbhex).append(anno).append(')');
		return builder.toString();
	}
}
