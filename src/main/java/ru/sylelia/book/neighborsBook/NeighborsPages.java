/*
 * Lists the thirteen pages of the neighbors book in reading order. Each constant builds its own
 * screen class and passes its ordinal as the page index. That ordinal is also the key in the
 * ScreenManager cache, and NeighborsScreen steps through values() by it for next and previous, so
 * reordering or inserting constants shifts the index of every later page. getScreenInstance builds
 * a new screen on every call; reuse comes only from the ScreenManager cache.
 */
package ru.sylelia.book.neighborsBook;

import com.badlogic.gdx.Screen;

import ru.sylelia.book.neighborsBook.pages.NeighborsScreen0;
import ru.sylelia.book.neighborsBook.pages.NeighborsScreen1;
import ru.sylelia.book.neighborsBook.pages.NeighborsScreen10;
import ru.sylelia.book.neighborsBook.pages.NeighborsScreen11;
import ru.sylelia.book.neighborsBook.pages.NeighborsScreen12;
import ru.sylelia.book.neighborsBook.pages.NeighborsScreen2;
import ru.sylelia.book.neighborsBook.pages.NeighborsScreen3;
import ru.sylelia.book.neighborsBook.pages.NeighborsScreen4;
import ru.sylelia.book.neighborsBook.pages.NeighborsScreen5;
import ru.sylelia.book.neighborsBook.pages.NeighborsScreen6;
import ru.sylelia.book.neighborsBook.pages.NeighborsScreen7;
import ru.sylelia.book.neighborsBook.pages.NeighborsScreen8;
import ru.sylelia.book.neighborsBook.pages.NeighborsScreen9;

public enum NeighborsPages {
    PAGE0 {
        @Override
        protected Screen getScreenInstance() {
            // ordinal() is 0 here, which matches the number in the constant's name; the same holds
            // through PAGE12, which passes 12.
            return new NeighborsScreen0(ordinal());
        }
    },
    PAGE1 {
        @Override
        protected Screen getScreenInstance() {
            return new NeighborsScreen1(ordinal());
        }
    },
    PAGE2 {
        @Override
        protected Screen getScreenInstance() {
            return new NeighborsScreen2(ordinal());
        }
    },
    PAGE3 {
        @Override
        protected Screen getScreenInstance() {
            return new NeighborsScreen3(ordinal());
        }
    },
    PAGE4 {
        @Override
        protected Screen getScreenInstance() {
            return new NeighborsScreen4(ordinal());
        }
    },
    PAGE5 {
        @Override
        protected Screen getScreenInstance() {
            return new NeighborsScreen5(ordinal());
        }
    },
    PAGE6 {
        @Override
        protected Screen getScreenInstance() {
            return new NeighborsScreen6(ordinal());
        }
    },
    PAGE7 {
        @Override
        protected Screen getScreenInstance() {
            return new NeighborsScreen7(ordinal());
        }
    },
    PAGE8 {
        @Override
        protected Screen getScreenInstance() {
            return new NeighborsScreen8(ordinal());
        }
    },
    PAGE9 {
        @Override
        protected Screen getScreenInstance() {
            return new NeighborsScreen9(ordinal());
        }
    },
    PAGE10 {
        @Override
        protected Screen getScreenInstance() {
            return new NeighborsScreen10(ordinal());
        }
    },
    PAGE11 {
        @Override
        protected Screen getScreenInstance() {
            return new NeighborsScreen11(ordinal());
        }
    },
    PAGE12 {
        @Override
        protected Screen getScreenInstance() {
            // PAGE12 is the last constant, so NeighborsScreen wraps from it forward to PAGE0, and
            // from PAGE0 back to it.
            return new NeighborsScreen12(ordinal());
        }
    };

    /**
     * ScreenManager casts the result to NeighborsScreen, so every constant must return one.
     */
    protected abstract Screen getScreenInstance();
}
