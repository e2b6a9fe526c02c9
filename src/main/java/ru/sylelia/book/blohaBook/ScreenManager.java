package ru.sylelia.book.blohaBook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.IntMap;

import ru.sylelia.book.BookGame;

/**
 * A lightweight class that provides methods allowing changes to the
 * currently visible Screen of the game. Screens are created lazily
 * for each page and cached until disposed.
 */
public final class ScreenManager {
	
	private static final String TAG = "ScreenManager";
	private static ScreenManager instance;
	private BookGame book;
	private IntMap<Screen> screens = new IntMap<Screen>();
	
	private ScreenManager(){}
	
	public static ScreenManager getInstance(){
		if (instance==null){
			instance = new ScreenManager();
		}
		return instance;
	}
	
	public void initialize(BookGame bookGame){
		book = bookGame;
	}
	
	public void show(BlohaPages currentPage, BlohaPages nextPage, Boolean toRight){
		if (book!=null){
			// Screens are cached by ordinal and reused; show() runs screenInit to rebuild a reused
			// screen.
			if (!screens.containsKey(nextPage.ordinal())){
				screens.put(nextPage.ordinal(), nextPage.getScreenInstance());
			}
			// The cast assumes every page screen extends BlohaScreen.
			BlohaScreen nextscreen = (BlohaScreen)screens.get(nextPage.ordinal());
			Gdx.app.log(TAG, " "+ nextPage.toString());
			nextscreen.setBook(book);
			book.setScreen (nextscreen);
		}
	}
	
	public void showScreen(BlohaPages page){
		if (book!=null){
			if (!screens.containsKey(page.ordinal())){
				screens.put(page.ordinal(), page.getScreenInstance());
			}
			BlohaScreen thisscreen = (BlohaScreen)screens.get(page.ordinal()); 
			thisscreen.setBook(book);
			book.setScreen(thisscreen);
		}
	}

	public void dispose(BlohaPages page) {
		// Removes the page from the cache as well, so the next visit creates a fresh screen.
		if((book != null) && screens.containsKey(page.ordinal())){
			screens.remove(page.ordinal()).dispose();
		}
	}

	public void dispose() {
		for (Screen page: screens.values()){
			page.dispose();
		}
		screens.clear();
		// Clearing the singleton means the next getInstance() returns a new manager that must be
		// initialised again.
		instance = null;
	}
}
