/*
 * Exercises an EnergyStore with capacity 100, insert rate 30 and extract rate 20. Its change
 * callback counts into changes, so each test can check which operations report a change and which
 * report none.
 */
package pellaren.omlib.core.energy;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EnergyStoreTest {

    private int changes;
    private final EnergyStore store = new EnergyStore(100, 30, 20, () -> changes++);

    @Test
    void insertTakesTheLeastOfRateRequestAndSpace() {
        assertEquals(30, store.insert(50, false));
        assertEquals(10, store.insert(10, false));
        store.generate(50);
        assertEquals(10, store.insert(50, false));
        assertEquals(0, store.insert(-5, false));
        assertEquals(100, store.getAmount());
        assertEquals(4, changes);
    }

    @Test
    void extractTakesTheLeastOfRateRequestAndAmount() {
        store.generate(25);
        assertEquals(20, store.extract(50, false));
        assertEquals(5, store.extract(50, false));
        assertEquals(0, store.extract(50, false));
        assertEquals(0, store.getAmount());
    }

    @Test
    void simulationChangesNothing() {
        store.generate(50);
        changes = 0;
        assertEquals(30, store.insert(50, true));
        assertEquals(20, store.extract(50, true));
        assertEquals(50, store.getAmount());
        assertEquals(0, changes);
    }

    @Test
    void generateAndDrainIgnoreRatesButNotBounds() {
        assertEquals(80, store.generate(80));
        assertEquals(20, store.generate(80));
        assertEquals(60, store.drain(60));
        assertEquals(40, store.drain(60));
        assertEquals(0, store.drain(60));
        assertEquals(4, changes);
    }

    @Test
    void consumeIsAllOrNothing() {
        store.generate(40);
        assertFalse(store.consume(50));
        assertFalse(store.consume(-1));
        assertEquals(40, store.getAmount());
        assertTrue(store.consume(40));
        assertEquals(0, store.getAmount());
    }

    @Test
    void loweringCapacityClampsTheAmount() {
        store.generate(80);
        store.setCapacity(50);
        assertEquals(50, store.getAmount());
        store.setCapacity(-5);
        assertEquals(0, store.getCapacity());
        assertEquals(0, store.getAmount());
        assertEquals(3, changes);
    }

    @Test
    void anAmountAboveCapacityNeverTurnsInsertsNegative() {
        store.setAmountUnchecked(150);
        assertEquals(0, changes);
        assertEquals(0, store.getFreeSpace());
        assertEquals(0, store.insert(10, false));
        assertEquals(0, store.generate(10));
        assertEquals(150, store.getAmount());
    }
}
