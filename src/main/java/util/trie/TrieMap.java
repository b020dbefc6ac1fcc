/*
 * Implements Map over character-sequence keys as a compressed trie. Each TrieNode keeps the key
 * object it was stored with and a start/end slice naming its edge, and a child table finds
 * children by KeyOps.keyAt of the key at the edge's start. put follows matching edges and splits
 * an edge where the new key diverges or ends inside it; findNode follows the same path, then
 * checks the whole stored key. The key, value and entry views share one iterator that walks the
 * tree in preorder with a stack of slot positions, yielding only nodes that hold a value.
 */
package util.trie;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import keys.KeyOps;

import table.ChildTable;

public final class TrieMap<S, T>
	implements Map<S, T> {
	public final class EntrySet
		extends AbstractSet<Entry<S, T>> {
		public final TrieNode<S, T> nodes;

		public EntrySet(TrieNode<S, T> nodes)
		{
			this.nodes = nodes;
		}

		@Override public boolean contains(final Object o)
		{
			// Membership only checks that the node's ancestors lead to this map's root; the value
			// is not compared.
			TrieNode node = ((TrieNode) o).parent;

			while (node.parent != null) {
				node = node.parent;
			}

			return node == TrieMap.this.root;
		}

		@Override public Iterator<Entry<S, T>> iterator()
		{
			return new EntryIterator(nodes);
		}

		@Override public boolean remove(final Object o)
		{
			final var entry = (TrieNode) o;
			TrieNode node = entry.parent;

			while (node.parent != null) {
				node = node.parent;
			}
			final TrieMap<S, T> map = TrieMap.this;
			// A node is removed only when it belongs to this map's tree, and the result reports
			// that check.
			boolean bool = node == map.root;
			if (bool) {
				entry.remove(map.keyOps);
			}

			return bool;
		}

		@Override public int size()
		{
			return nodes.size;
		}
	}

	public final class KeyIterator
		extends TrieIterator<S> {
		public KeyIterator(final TrieNode<S, T> node)
		{
			super(node);
		}

		@Override public S next()
		{
			// Yields the node's stored key object, which put replaces with the inserted key
			// whenever a key ends at that node.
			return advance().key;
		}
	}

	public final class KeySet
		extends AbstractSet<S> {
		public final TrieNode<S, T> keys;

		public KeySet(TrieNode<S, T> keys)
		{
			this.keys = keys;
		}

		@Override public boolean contains(final Object o)
		{
			return findNode(keys, o) != null;
		}

		@Override public Iterator<S> iterator()
		{
			return new KeyIterator(keys);
		}

		@Override public boolean remove(final Object o)
		{
			final TrieMap<S, T> map = TrieMap.this;
			TrieNode node = map.findNode(keys, o);
			Object value;
			if (node == null) {
				value = null;
			}
			else {
				value = node.value;
				node.remove(map.keyOps);
			}
			// True only when a node holding a non-null value was found and removed.
			return value != null;
		}

		@Override public int size()
		{
			return keys.size;
		}
	}

	public final class NodeSet
		extends AbstractSet<TrieNode<S, T>> {
		public final TrieNode<S, T> nodes;

		public NodeSet(TrieNode<S, T> nodes)
		{
			this.nodes = nodes;
		}

		@Override public boolean contains(final Object o)
		{
			TrieNode node = ((TrieNode) o).parent;

			while (node.parent != null) {
				node = node.parent;
			}

			return node == TrieMap.this.root;
		}

		@Override public Iterator<TrieNode<S, T>> iterator()
		{
			return new NodeRefIterator(nodes);
		}

		@Override public boolean remove(final Object o)
		{
			final var entry = (TrieNode) o;
			TrieNode node = entry.parent;

			while (node.parent != null) {
				node = node.parent;
			}
			final TrieMap<S, T> map = TrieMap.this;
			boolean bool = node == map.root;
			if (bool) {
				entry.remove(map.keyOps);
			}

			return bool;
		}

		@Override public int size()
		{
			return nodes.size;
		}
	}

	/**
	 * Set that is always empty and is its own iterator; next returns null rather than throwing,
	 * and remove does nothing.
	 */
	public static final class EmptyIterator<T>
		extends AbstractCollection<T>
		implements Set<T>, Iterator<T> {
		@Override public boolean hasNext()
		{
			return false;
		}

		@Override public Iterator<T> iterator()
		{
			return this;
		}

		@Override public T next()
		{
			return null;
		}

		@Override public void remove()
		{}

		@Override public int size()
		{
			return 0;
		}
	}

	public final class NodeRefIterator
		extends TrieIterator<TrieNode<S, T>> {
		@Override public TrieNode<S, T> next()
		{
			return advance();
		}

		public NodeRefIterator(final TrieNode<S, T> node)
		{
			super(node);
		}
	}

	public final class EntryIterator
		extends TrieIterator<Entry<S, T>> {
		@Override public Entry<S, T> next()
		{
			return advance();
		}

		public EntryIterator(final TrieNode<S, T> node)
		{
			super(node);
		}
	}

	public final class ValueIterator
		extends TrieIterator<T> {
		@Override public T next()
		{
			return advance().value;
		}

		public ValueIterator(final TrieNode<S, T> node)
		{
			super(node);
		}
	}

	/**
	 * Preorder walk below root that yields only nodes with a non-null value. The next node is
	 * found ahead of time, so hasNext only tests it, and remove acts on the node last returned.
	 */
	public abstract class TrieIterator<K>
		implements Iterable<K>, Iterator<K> {
		/**
		 * stack[d] is the last slot visited in the child table at depth d, or -1 before the first;
		 * its 32 entries bound the depth the walk can reach.
		 */
		public final int[] stack = new int[32];
		public final TrieNode<S, T> root;
		public TrieNode<S, T> next;
		public TrieNode<S, T> previous;
		public int depth;

		public TrieIterator(final TrieNode<S, T> node)
		{
			this.root = node;
			depth = 0;
			stack[0] = -1;

			// A start node holding a value is yielded first; otherwise scanning starts in its
			// children.
			if (node.value == null) {
				previous = node;
				next = findNext();
			}
			else {
				previous = null;
				next = node;
			}
		}

		public final TrieNode<S, T> findNext()
		{
			final int[] stack = this.stack;
			if (stack[0] == this.root.children.slots.length) {
				return null;
			}
			TrieNode node = previous;
			// A leaf has no child table, or an empty one that was never descended into, so scanning
			// resumes in its parent at the recorded slot.
			if (node.children == null || node.children.count == 0) {
				node = node.parent;
			}
			var refresh = false;

			while (!refresh) {
				final ChildTable children = node.children;
				final var childrenLength = children.slots.length;

				// Scan forward for the next occupied slot, skipping null gaps in the table.
				var next = stack[depth] + 1;
				for (; next < childrenLength && children.slots[next] == null; ++next) {}

				// No more children at this level: pop to the parent and resume after its recorded
				// slot. Popping past depth 0 ends the walk with null.
				if (next == childrenLength) {
					node = node.parent;
					if (--depth != -1) {
						continue;
					}
					node = null;
				}
				else {
					stack[depth] = next;
					node = (TrieNode) children.slots[next];
					final ChildTable grandchildren = node.children;
					// Pushing a level makes the next scan from this node read its children from
					// slot 0. Valueless nodes are passed over by continuing the loop.
					if (grandchildren != null && grandchildren.count > 0) {
						// descend into child nodes
						++depth;
						stack[depth] = -1;
					}
					if (node.value == null) {
						continue;
					}
				}
				refresh = true;
			}
			return node;
		}

		public final TrieNode<S, T> advance()
		{
			// Returns the node just passed and looks one node ahead, starting the search from that
			// returned node.
			this.previous = next;
			this.next = findNext();
			return previous;
		}

		@Override public final boolean hasNext()
		{
			return next != null;
		}

		@Override public final Iterator<K> iterator()
		{
			return this;
		}

		@Override public final void remove()
		{
			previous.remove(keyOps);
		}
	}

	public final class Values
		extends AbstractCollection<T> {
		public final TrieNode<S, T> vals;

		public Values(TrieNode<S, T> vals)
		{
			this.vals = vals;
		}

		@Override public Iterator<T> iterator()
		{
			return new ValueIterator(vals);
		}

		@Override public int size()
		{
			return vals.size;
		}
	}

	static {
		new EmptyIterator<>();
	}

	/**
	 * Sentinel with null key and value, span 0..0 and an empty child table; its size field serves
	 * size() and isEmpty().
	 */
	public final TrieNode<S, T> root;

	/**
	 * The views are built once, and keySet(), values() and entrySet() return the same instances
	 * each time.
	 */
	public final KeySet keySet;

	public final Values values;

	public final EntrySet entries;

	/**
	 * Passed to every node operation that links, splits or unlinks nodes.
	 */
	public final KeyOps keyOps;

	public TrieMap(final KeyOps keyOps)
	{
		final var root = new TrieNode<S, T>(null, null, null, 0, 0, new ChildTable());
		this.root = root;

		keySet = new KeySet(root);
		values = new Values(root);
		entries = new EntrySet(root);

		new NodeSet(root);
		this.keyOps = keyOps;
	}

	/**
	 * Hangs under node a new leaf spanning [s,e) of key, with no child table.
	 */
	public final void addNode(TrieNode node, Object value, Object key, int s, int e)
	{
		node.addChild(new TrieNode<>(node, value, key, s, e, null), keyOps);
	}

	/**
	 * Returns a node that holds a value and whose whole stored key equals key, or null; empty keys
	 * never match. For a subtree root that has a key, its first end chars must match first, and a
	 * key of exactly that length returns the root itself.
	 */
	public final TrieNode findNode(final TrieNode root, final Object key)
	{
		final int keyLen = ((CharSequence) key).length();
		if (keyLen != 0) {
			int keyPos = root.end;
			if (keyLen >= keyPos) {
				final Object k1 = root.key;
				if (k1 != null) {
					final int matched = KeyOps.matchLength(k1, 0, key, 0, keyPos);
					if (matched == keyLen) {
						return root;
					}
					if (matched < root.end) {
						// root is divergent
						return null;
					}
				}

				// descend into the child whose edge starts at key[keyPos]
				TrieNode childNode;
				TrieNode nextNode;
				// Each edge is compared over at most the key's remaining length, and keyPos
				// advances by the matched count.
				for (childNode = (TrieNode) root.children.get(KeyOps.keyAt(keyPos, key));
				     childNode != null;
				     childNode = nextNode) {
					final Object childKey = childNode.key;
					final int k1Pos = childNode.start;
					final int k1Len = childNode.end - k1Pos;
					final int l = Math.min(k1Len, keyLen - keyPos);
					final int l1 = KeyOps.matchLength(childKey, k1Pos, key, keyPos, l);

					keyPos += l1;

					// A partial match means no stored key has this one as a prefix path.
					if (l1 != l) {
						return null;
					}

					if (l != k1Len && l1 == l) {
						// key ends inside the edge
						return null;
					}

					if (keyPos == keyLen) {
						break;
					}

					// With no child table or no child for the next char the loop stops, and the
					// end check below then rejects the node because keyPos is still short of
					// keyLen.
					final ChildTable children = childNode.children;
					if (children == null) {
						break;
					}
					nextNode = (TrieNode) children.get(KeyOps.keyAt(keyPos, key));
					if (nextNode == null) {
						break;
					}
				}
				// Edges compare only slices, so the stored key is compared with the query from
				// position 0 over its whole length; a node without a value is never returned.
				if (childNode != null) {
					if (childNode.value != null) {
						final int childEnd = childNode.end;
						if (childEnd == keyLen
							&& KeyOps.matchLength(childNode.key, 0, key, 0, childEnd) == childNode.end) {
							return childNode;
						}
					}
					return null;
				}
				return childNode;
			}
		}
		return null;
	}

	/**
	 * Empties only the root's table and size; the detached nodes are left as they are.
	 */
	@Override public void clear()
	{
		final TrieNode<S, T> root = this.root;
		final ChildTable children = root.children;
		children.mask = 0;
		children.slots = new Object[0];
		children.count = 0;
		root.size = 0;
	}

	@Override public boolean containsKey(final Object key0)
	{
		return findNode(root, key0) != null;
	}

	/**
	 * Linear scan of all values; equality treats two nulls as equal, although the iterator yields
	 * only nodes that hold values.
	 */
	@Override public boolean containsValue(final Object value0)
	{
		final var itr = new ValueIterator(root);
		boolean contained = false;
		while (itr.hasNext()) {
			var value = itr.next();
			if (value == value0 ||
				value != null && value0 != null
				&& value.equals(value0)) {
				contained = true;
				break;
			}
		}
		return contained;
	}

	@Override public Set<Entry<S, T>> entrySet()
	{
		return entries;
	}

	/**
	 * A miss falls back to the root's value. The root is built with a null value, and put never
	 * stores at it because it rejects empty keys.
	 */
	@Override public T get(final Object key0)
	{
		final TrieNode<S, T> root = this.root;
		final TrieNode node = findNode(root, key0);

		return node != null ? (T) node.value : root.value;
	}

	@Override public boolean isEmpty()
	{
		return root.size == 0;
	}

	@Override public Set<S> keySet()
	{
		return keySet;
	}

	/**
	 * Stores nothing and returns null for a null value or an empty key. Example: with "tea" stored
	 * under the root's child for 't', putting "ten" matches 2 of 3 chars, so c1top.split(2, null,
	 * keyOps) runs and a leaf spanning [2,3) of "ten" is added under it.
	 */
	@Override public T put(final S key, final T value)
	{
		final int len = ((CharSequence) key).length();
		if (value != null && len != 0) {
			var kpos = 0;

			var c1node = (TrieNode) root.children.get(KeyOps.keyAt(0, key));
			if (c1node == null) {
				addNode(root, value, key, 0, len);
				return null;
			}

			// search existing keys
			TrieNode c1top;
			do {
				c1top = c1node;
				final Object k1 = c1top.key;
				final int s1 = c1top.start;
				final int k1len = c1top.end - s1;
				// Compare this edge with the rest of the key over the shorter of the two lengths;
				// kpos advances by the match.
				final int nlen = Math.min(k1len, len - kpos);
				final int l = KeyOps.matchLength(k1, s1, key, kpos, nlen);
				kpos += l;
				if (l != nlen) {
					// new key is divergent
					c1top.split(l, null, keyOps);
					addNode(c1top, value, key, kpos, len);
					return null;
				}
				if (nlen < k1len) {
					// new key ends inside the edge
					c1top.split(nlen, value, keyOps);
					// The node now ends where the new key ends, so it takes the new key as its
					// stored key; findNode's whole-key check and key iteration read that key.
					c1top.key = key;
					return null;
				}
				// Exact match: replace the stored key and value, returning what setValue returns.
				if (kpos == len) {
					c1top.key = key;
					return (T) c1top.setValue(value);
				}
				// new key is superset of top
				final ChildTable children = c1top.children;
				// No child table yet: the remainder of the key becomes a leaf under this node.
				if (children == null) {
					addNode(c1top, value, key, kpos, len);
					return null;
				}
				c1node = (TrieNode) children.get(KeyOps.keyAt(kpos, key));
			} while (c1node != null);

			// No child for the next char: hang the remainder [kpos,len) under the deepest matched
			// node.
			addNode(c1top, value, key, kpos, len);
		}

		return null;
	}

	/**
	 * Goes through put one entry at a time, so entries with null values or empty keys are skipped.
	 */
	@Override public void putAll(final Map<? extends S, ? extends T> map)
	{
		for (final var iterator =
		map.entrySet().iterator(); iterator.hasNext(); ) {
			final var es = iterator.next();

			put(es.getKey(), es.getValue());
		}
	}

	/**
	 * Returns the removed node's value, or null when findNode finds no node for the key.
	 */
	@Override public T remove(final Object key0)
	{
		Object value;

		final var node =
		findNode(root, key0);
		if (node == null) {
			value = null;
		}
		else {
			value = node.value;
			node.remove(keyOps);
		}
		return (T) value;
	}

	@Override public int size()
	{
		return root.size;
	}

	@Override public Collection<T> values()
	{
		return values;
	}
}
