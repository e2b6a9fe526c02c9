/*
 * Maps each page of the book to a factory for its screen. The declaration order fixes the page
 * order, because each constant passes its own ordinal as the screen number and ScreenManager
 * caches screens by that ordinal.
 */
package ru.sylelia.book.blohaBook;

import com.badlogic.gdx.Screen;

import ru.sylelia.book.blohaBook.pages.BlohaScreen0;
import ru.sylelia.book.blohaBook.pages.BlohaScreen1;
import ru.sylelia.book.blohaBook.pages.BlohaScreen2;
import ru.sylelia.book.blohaBook.pages.BlohaScreen3;
import ru.sylelia.book.blohaBook.pages.BlohaScreen4;
import ru.sylelia.book.blohaBook.pages.BlohaScreen5;
import ru.sylelia.book.blohaBook.pages.BlohaScreen6;

public enum BlohaPages {
	PAGE0 {
		protected Screen getScreenInstance(){
			return new BlohaScreen0(this.ordinal());
		}
	},
	PAGE1 {
		protected Screen getScreenInstance(){
			return new BlohaScreen1(this.ordinal());
		}
	},
	PAGE2 {
		protected Screen getScreenInstance(){
			return new BlohaScreen2(this.ordinal());
		}		
	}, 
	PAGE3 {
		protected Screen getScreenInstance(){
			return new BlohaScreen3(this.ordinal());
		}
		
	}, 
	PAGE4 {
		protected Screen getScreenInstance(){
			return new BlohaScreen4(this.ordinal());
		}		
	},
	PAGE5 {
		protected Screen getScreenInstance(){
			return new BlohaScreen5(this.ordinal());
		}		
	},
	PAGE6 {
		protected Screen getScreenInstance(){
			return new BlohaScreen6(this.ordinal());
		}		
	};
	/**
	 * Builds a new screen on every call; for example, PAGE3 returns BlohaScreen3 built with number
	 * 3.
	 */
	protected abstract Screen getScreenInstance();
}
