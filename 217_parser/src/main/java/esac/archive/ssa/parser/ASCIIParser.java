/*
 * Implements Parser with every query method returning null, so no keys, values, dates, comments or
 * file name come back from it.
 */
package esac.archive.ssa.parser;

import java.util.Date;
import java.util.Set;

public class ASCIIParser implements Parser {
	
	private String filename;
	
	/**
	 * Only keeps the given name; no file is opened or read here.
	 */
	public ASCIIParser(String fn) {
		this.filename = fn;
	}
	
	public Date getDateKey(String key) {
		return null;
	}
	
	public String getFilename() {
		return null;
	}
	
	public Float getFloatKey(String key) {
		return null;
	}
	
	public Integer getIntegerKey(String key) {
		return null;
	}
	
	public String getKey(String key){
		return null;
	}
	
	public String getStringKey(String key){
		return null;
	}
	
	public Set<String> keys() {
		return null;
	}

	@Override
	public Set<String> getComments() {
		return null;
	}
}
