// Stand-in for Minecraft 1.21.1's NbtList (intermediary class_2499): an ordered list of NBT elements of one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    @Override
    public byte method_10711() {
        return LIST;
    }

    /** The element type, 0 while empty. */
    public byte method_10601() {
        return elements.isEmpty() ? 0 : elements.get(0).method_10711();
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        elements.forEach(e -> copy.elements.add(e.method_10707()));
        return copy;
    }

    /** The compound at the index, or a new empty one when it is not a compound. */
    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && elements.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        check(element);
        return elements.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        check(element);
        elements.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        return elements.remove(index);
    }

    private void check(class_2520 element) {
        if (!elements.isEmpty() && element.method_10711() != method_10601()) {
            throw new UnsupportedOperationException("Mixed types in an NBT list");
        }
    }
}
