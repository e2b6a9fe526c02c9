package ru.sylelia.book.blohaBook;

import ru.sylelia.book.ActionResolver;
import ru.sylelia.book.BookGame;

public class BlohaGame extends BookGame {
	private static final String TAG = "BlohaBook";
	
	public BlohaGame(String bookName, ActionResolver resolver) {
		super(bookName, resolver);
		// Sets the book index this game uses.
		bookIndex = 0;
	}

	@Override
	public void create() {
		super.create();
		/** Call the initialize() method on the ScreenManager instance,
		 * passing in a reference to this BlohaGame instance. */
		ScreenManager.getInstance().initialize(this);
		ScreenManager.getInstance().showScreen(BlohaPages.PAGE0);
	}
	
	@Override
	public void dispose() {
		// Screens are disposed before the game, and the singleton is reset so a new game starts
		// with an empty cache.
		ScreenManager.getInstance().dispose(); // to dispose all screens
		super.dispose();
	}
	
	public void showFirstPage(){
		super.showFirstPage();
		ScreenManager.getInstance().showScreen(BlohaPages.PAGE0);
	}

}
