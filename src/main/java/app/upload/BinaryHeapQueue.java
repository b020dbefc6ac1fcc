/*
 * Priority queue kept as a binary min-heap in an array. Element k has its children at 2k+1 and
 * 2k+2, so the smallest element sits at index 0. Order comes from the comparator or, when it is
 * null, from each element's own Comparable. offer places a new element at the end and sifts it up,
 * while poll and removeAt fill the gap with the last element and sift that down or up. modCount
 * lets HeapIterator detect outside changes, and custom serialization writes the live elements,
 * which are re-heapified when read back.
 */
package app.upload;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractQueue;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import model.core.SignedComparator;

public final class BinaryHeapQueue<E> extends AbstractQueue<E> implements Serializable {
    /**
     * When null, every element must implement Comparable or the sift methods throw
     * ClassCastException.
     */
    public final Comparator<? super E> comparator;
    /**
     * Only the slots from 0 up to size-1 hold elements, and all later slots are kept null.
     */
    public int size;
    /**
     * The array is transient, so writeObject and readObject carry its contents by hand.
     */
    public transient Object[] queue = new Object[11];
    public transient int modCount;

    public BinaryHeapQueue(SignedComparator comparator) {
        this.comparator = (Comparator<? super E>) comparator;
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        // The capacity value written by writeObject is read and discarded.
        s.readInt();
        // The array is sized exactly to the element count, so the next offer must grow it.
        this.queue = new Object[this.size];
        int i = 0;
        while(true) {
            int size = this.size;
            if (i >= size) {
                // Heapify runs from the last parent back to the root; with size 5 it sifts indices
                // 1 and then 0.
                for(int j = (size >>> 1) - 1; j >= 0; --j) {
                    this.siftDown(j, (E) this.queue[j]);
                }

                return;
            }

            this.queue[i] = s.readObject();
            ++i;
        }
    }
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        // Writes a capacity hint of at least 2: size 0 gives 2 and size 5 gives 6.
        s.writeInt(Math.max(2, this.size + 1));
        for(int i = 0; i < this.size; ++i) {
            s.writeObject(this.queue[i]);
        }

    }
    /**
     * Returns null if the former last element ended up at or below i. Returns that element if it
     * sifted up above i. HeapIterator relies on this difference.
     */
    public final E removeAt(int i) {
        int s = --this.size;
        ++this.modCount;
        // Removing the last slot needs no reordering.
        if (s == i) {
            this.queue[i] = null;
            return null;
        } else {
            Object moved = this.queue[s];
            this.queue[s] = null;
            this.siftDown(i, (E) moved);
            // If siftDown left the element at i, it may be smaller than its new parent, so it is
            // tried upward.
            if (this.queue[i] == moved) {
                this.siftUp(i, (E) moved);
                if (this.queue[i] != moved) {
                    return (E) moved;
                }
            }

            return null;
        }
    }
    public final boolean add(E o) {
        this.offer(o);
        return true;
    }
    public final void siftDown(int k, E x) {
        Comparator<? super E> cmp = this.comparator;
        if (cmp != null) {
            // half is the first leaf index; with size 6 only indices 0 to 2 have children.
            int half = this.size >>> 1;

            while(k < half) {
                int child = (k << 1) + 1;
                Object c = this.queue[child];
                int right = child + 1;
                // Chooses the smaller child, or the left child when the two are equal.
                if (right < this.size && cmp.compare((E) c, (E) this.queue[right]) > 0) {
                    c = this.queue[child = right];
                }

                // Stops once x is no greater than the smaller child, so equal elements do not
                // swap.
                if (cmp.compare((E) x, (E) c) <= 0) {
                    break;
                }

                this.queue[k] = c;
                k = child;
            }

            this.queue[k] = x;
        } else {
            Comparable<? super E> key = (Comparable)x;
            int half = this.size >>> 1;

            while(k < half) {
                int child = (k << 1) + 1;
                Object c = this.queue[child];
                int right = child + 1;
                if (right < this.size && ((Comparable)c).compareTo(this.queue[right]) > 0) {
                    c = this.queue[child = right];
                }

                if (key.compareTo((E) c) <= 0) {
                    break;
                }

                this.queue[k] = c;
                k = child;
            }

            this.queue[k] = key;
        }

    }
    public final void clear() {
        ++this.modCount;

        for(int i = 0; i < this.size; ++i) {
            this.queue[i] = null;
        }

        this.size = 0;
    }
    public final boolean contains(Object o) {
        int i = indexOf(o);
        return i >= 0;
    }
    // Position of the first element equal to o, or -1.
    private int indexOf(Object o) {
        if (o != null) {
            for (int i = 0; i < this.size; ++i) {
                if (o.equals(this.queue[i])) {
                    return i;
                }
            }
        }
        return -1;
    }
    public final void siftUp(int k, E x) {
        Comparator<? super E> cmp = this.comparator;
        if (cmp != null) {
            while(k > 0) {
                // For k=4 the parent is index 1, and for k=3 it is also 1.
                int parent = k - 1 >>> 1;
                Object e = this.queue[parent];
                if (cmp.compare((E) x, (E) e) >= 0) {
                    break;
                }

                this.queue[k] = e;
                k = parent;
            }

            this.queue[k] = x;
        } else {
            Comparable<? super E> key = (Comparable)x;

            while(k > 0) {
                int parent = k - 1 >>> 1;
                Object e = this.queue[parent];
                if (key.compareTo((E) e) >= 0) {
                    break;
                }

                this.queue[k] = e;
                k = parent;
            }

            this.queue[k] = key;
        }

    }
    public final Iterator<E> iterator() {
        return new HeapIterator();
    }
    public final boolean offer(E o) {
        // Calling getClass rejects null with a NullPointerException before any state changes.
        o.getClass();

        ++this.modCount;
        int i = this.size;
        if (i >= this.queue.length) {
            int newCapacity = i + 1;
            int oldCapacity = this.queue.length;
            // Small arrays roughly double and larger ones grow by half: 11 becomes 24, and 64
            // becomes 96.
            int growth = oldCapacity < 64 ? oldCapacity + 2 : oldCapacity >> 1;
            int capacity = oldCapacity + growth;
            // This compares by subtraction so an overflowed capacity is also caught. A negative
            // newCapacity means the size itself has overflowed.
            if (capacity - 2147483639 > 0) {
                if (newCapacity < 0) {
                    throw new OutOfMemoryError();
                }

                capacity = newCapacity > 2147483639 ? Integer.MAX_VALUE : 2147483639;
            }

            this.queue = Arrays.copyOf(this.queue, capacity);
        }

        this.size = i + 1;
        // The first element goes straight into the root without any comparison.
        if (i == 0) {
            this.queue[0] = o;
        } else {
            this.siftUp(i, o);
        }

        return true;
    }
    public final E peek() {
        return this.size == 0 ? null : (E) this.queue[0];
    }
    public final E poll() {
        if (this.size == 0) {
            return null;
        } else {
            int s = --this.size;
            ++this.modCount;
            Object result = this.queue[0];
            // The last element is moved into the root's place and sifted down. If it was the only
            // element, the queue simply becomes empty.
            Object x = this.queue[s];
            this.queue[s] = null;
            if (s != 0) {
                this.siftDown(0, (E) x);
            }

            return (E) result;
        }
    }
    public final boolean remove(Object o) {
        int i = indexOf(o);
        if (i == -1) {
            return false;
        } else {
            this.removeAt(i);
            return true;
        }
    }
    public final int size() {
        return this.size;
    }
    public final Object[] toArray() {
        // The copy is in heap order, not in sorted order.
        return Arrays.copyOf(this.queue, this.size);
    }
    public final <T> T[] toArray(T[] a) {
        int size = this.size;
        if (a.length < size) {
            return (T[])Arrays.copyOf(this.queue, size, a.getClass());
        } else {
            System.arraycopy(this.queue, 0, a, 0, size);
            // If a has spare room, a null marks the end of the copied elements.
            if (a.length > size) {
                a[size] = null;
            }

            return a;
        }
    }
    /**
     * Visits the array in index order, then any elements that removals moved behind the cursor.
     * Those elements are kept in pendingRemoved so none is skipped or seen twice.
     */
    public final class HeapIterator implements Iterator<E> {
        public int cursor;
        public int lastRet = -1;
        public int expectedModCount;
        public ArrayDeque<E> pendingRemoved;
        public E lastRetElt;

        public HeapIterator() {
            this.expectedModCount = BinaryHeapQueue.this.modCount;
        }

        public final boolean hasNext() {
            return this.cursor < BinaryHeapQueue.this.size || this.pendingRemoved != null && !this.pendingRemoved.isEmpty();
        }

        public final E next() {
            if (this.expectedModCount != BinaryHeapQueue.this.modCount) {
                throw new ConcurrentModificationException();
            } else if (this.cursor < BinaryHeapQueue.this.size) {
                // lastRet records the index so remove can delete it by position.
                return (E) BinaryHeapQueue.this.queue[this.lastRet = this.cursor++];
            } else {
                if (this.pendingRemoved != null) {
                    // Elements taken from the deque have no index, so remove later finds them by
                    // identity.
                    this.lastRet = -1;
                    this.lastRetElt = this.pendingRemoved.poll();
                    if (this.lastRetElt != null) {
                        return this.lastRetElt;
                    }
                }
                throw new NoSuchElementException();
            }
        }
        public final void remove() {
            if (this.expectedModCount != BinaryHeapQueue.this.modCount) {
                throw new ConcurrentModificationException();
            } else if (this.lastRet != -1) {
                BinaryHeapQueue heap = BinaryHeapQueue.this;
                E moved = (E) heap.removeAt(this.lastRet);
                this.lastRet = -1;
                // The slot at lastRet now holds an unvisited element, so the cursor steps back to
                // visit it.
                if (moved == null) {
                    --this.cursor;
                } else {
                    if (this.pendingRemoved == null) {
                        this.pendingRemoved = new ArrayDeque();
                    }

                    this.pendingRemoved.add(moved);
                }

                // Resyncs the counter, since this iterator's own removal raised modCount.
                this.expectedModCount = BinaryHeapQueue.this.modCount;
            } else if (this.lastRetElt == null) {
                throw new IllegalStateException();
            } else {
                // Uses identity (==), not equals, so only that exact instance is removed.
                for(int i = 0; i < BinaryHeapQueue.this.size; ++i) {
                    if (this.lastRetElt == BinaryHeapQueue.this.queue[i]) {
                        BinaryHeapQueue.this.removeAt(i);
                        break;
                    }
                }

                this.lastRetElt = null;
                this.expectedModCount = BinaryHeapQueue.this.modCount;
            }

        }
    }
}
