/*
 * Holds one dictionary row: a numeric id and five text fields that CoreProcess fills from DICT
 * columns. Getters and setters expose the fields. It is Serializable so DictionaryWords can put a
 * whole term into an Intent extra.
 */
package com.alnoria.a.core;

import java.io.Serializable;

public class DictionaryTerm   implements Serializable { 

	int Id;
	String Word;
	String Translation;
	String Type;
	String ImageFilePath;
	String SoundFilePath;
		
	public int getId() {
		return Id;
	}
	public void setId(int value) {
		Id = value;
	}
	
	public String getWord() {
		return Word;
	}
	public void setWord(String value) {
		Word = value;
	}
	public String getTranslation() {
		return Translation;
	}
	public void setTranslation(String value) {
		Translation = value;
	}

	public String getType() {
		return Type;
	}
	public void setType(String value) {
		Type = value;
	}
	public String getImageFilePath() {
		return ImageFilePath;
	}
	public void setImageFilePath(String value) {
		ImageFilePath = value;
	}
	public String getSoundFilePath() {
		return SoundFilePath;
	}
	public void setSoundFilePath(String value) {
		SoundFilePath = value;
	}
	
}
