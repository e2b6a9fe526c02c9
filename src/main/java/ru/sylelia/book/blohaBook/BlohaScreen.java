/*
 * Base class for the book's page screens; it turns page flips into ScreenManager calls that pick
 * the neighbouring BlohaPages entry, wrapping around at both ends.
 */
package ru.sylelia.book.blohaBook;

import com.badlogic.gdx.Gdx;

import ru.sylelia.book.PageScreen;
import ru.sylelia.book.helpers.Constants;

public class BlohaScreen extends PageScreen{
	public static final String TAG = "FleaScene";
	BlohaPages[] pages;
	
	public static final String KEY_AUDIENCE = "audience";
	
	public BlohaScreen(int number){
		super(number, Constants.SC_WIDTH, Constants.SC_HEIGHT);
		Gdx.app.log(TAG, " create scene "+key);
		pages = BlohaPages.values();
		setBookLength(pages.length);
	}
	
	public void showNewPage(boolean toRight){
		if (toRight)
			ScreenManager.getInstance().show(pages[stageIndex], nextPage(), toRight);
		else 
			ScreenManager.getInstance().show(pages[stageIndex], previousPage(), toRight);			
	}
	
	@Override
	public void showNextPage(){
		// The base class handling runs before the screen switch.
		super.showNextPage();
		showNewPage(true);
	}
	
	@Override
	public void showPrevPage(){
		super.showPrevPage();
		showNewPage(false);		
	}
	
	public BlohaPages nextPage(){
		// With seven pages, stageIndex 6 wraps to pages[0], and previousPage at index 0 gives
		// pages[6].
		return stageIndex>=pages.length-1?pages[0]:pages[stageIndex+1];
	}
	
	public BlohaPages previousPage(){
		return stageIndex==0?pages[pages.length-1]:pages[stageIndex-1];
	}

}
