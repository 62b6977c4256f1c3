/*
 * Collects animal names into three separate lists of best matches, matches and non-matches. Each
 * add method appends, so duplicates and insertion order are kept, and each getter hands back the
 * live list itself.
 */
package com.talnoza.common.core.time.chinese;

import java.util.ArrayList;

public class AnimalCompatibility {
	
	private ArrayList<String> mBestMatch = new ArrayList<String>();
	private ArrayList<String> mMatch = new ArrayList<String>();
	private ArrayList<String> mNoMatch = new ArrayList<String>();

	public AnimalCompatibility() {
		super();
	}
	
	public void addBestMatch(String bestMatch){
		mBestMatch.add(bestMatch);
	}
	
	public void addMatch(String match){
		mMatch.add(match);
	}
	
	public void addNoMatch(String noMatch){
		mNoMatch.add(noMatch);
	}
	
	public ArrayList<String> getBestMatch(){
		return mBestMatch;
	}
	
	public ArrayList<String> getMatch(){
		return mMatch;
	}
	
	public ArrayList<String> getNoMatch(){
		return mNoMatch;
	}

}
