/*
 * Lists the book's pages in reading order, and each constant builds its own page screen with its
 * ordinal as the page index, so a constant's place here sets both its order and its index.
 * ScreenManager calls getScreenInstance only when no screen is cached under that ordinal.
 * KettleScreen walks values() to find the neighbouring pages, wrapping around at both ends.
 */
package ru.sylelia.book.kettleBook;

import com.badlogic.gdx.Screen;

import ru.sylelia.book.kettleBook.pages.KettleScreen0;
import ru.sylelia.book.kettleBook.pages.KettleScreen1;
import ru.sylelia.book.kettleBook.pages.KettleScreen2;
import ru.sylelia.book.kettleBook.pages.KettleScreen3;
import ru.sylelia.book.kettleBook.pages.KettleScreen4;
import ru.sylelia.book.kettleBook.pages.KettleScreen5;
import ru.sylelia.book.kettleBook.pages.KettleScreen6;
import ru.sylelia.book.kettleBook.pages.KettleScreen7;
import ru.sylelia.book.kettleBook.pages.KettleScreen8;

public enum KettlePages {
    /**
     * PAGE0 is the page KettleGame opens on create and again on showFirstPage.
     */
    PAGE0{
        @Override
        protected Screen getScreenInstance() {
            return new KettleScreen0(ordinal());
        }
    } ,
    PAGE1{
        @Override
        protected Screen getScreenInstance() {
            return new KettleScreen1(ordinal());
        }
    },
    PAGE2{
        @Override
        protected Screen getScreenInstance() {
            return new KettleScreen2(ordinal());
        }
    },
    PAGE3{
        @Override
        protected Screen getScreenInstance() {
            return new KettleScreen3(ordinal());
        }
    },
    PAGE4{
        @Override
        protected Screen getScreenInstance() {
            return new KettleScreen4(ordinal());
        }
    },
    PAGE5{
        @Override
        protected Screen getScreenInstance() {
            return new KettleScreen5(ordinal());
        }
    },
    PAGE6{
        @Override
        protected Screen getScreenInstance() {
            return new KettleScreen6(ordinal());
        }
    },
    PAGE7{
        @Override
        protected Screen getScreenInstance() {
            return new KettleScreen7(ordinal());
        }
    },
    PAGE8{
        @Override
        protected Screen getScreenInstance() {
            return new KettleScreen8(ordinal());
        }
    };

    /**
     * Each call builds a new screen; ScreenManager caches the result by ordinal, so a page is
     * built again only after its cached screen is disposed.
     */
    protected abstract Screen getScreenInstance();
}
