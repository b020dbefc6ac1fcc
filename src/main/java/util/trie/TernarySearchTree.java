/*
 * Stores weighted strings in a ternary search tree whose nodes each cover a run of characters.
 * Every node keeps a ranked list of the heaviest strings that end at it or below it through its
 * middle link. insert walks left, right or middle by comparing one char per node, splits a node
 * where the text diverges or ends inside its run, and passes each new or newly ending node to
 * siftUp. siftUp gives that node a random priority, rotates it up through left/right links while
 * it outranks its parent, then adds its string to the lists of the node and of each owning
 * ancestor. Weight changes re-sort those lists in place.
 */
package util.trie;

import app.upload.SeededRandom;

import java.util.Arrays;

public final class TernarySearchTree {
	public static final class Suffix {
		public final String text;
		/**
		 * Ranking weight: lists keep suffixes in descending weight, and among equal weights the
		 * one listed earlier stays first.
		 */
		public int weight;
		public int index; // random heap priority

		public Suffix(String string, int i)
		{
			text = string;
			weight = i;
		}
	}

	public static final class Node {
		public Node parent;
		public Node middle;
		public Node left, right;
		public char key; // character compared at this node
		public final short depth; // chars from root
		public int priority; // highest priority in subtree
		/**
		 * String that ends exactly at this node; null on a node made by a split until some string
		 * ends there.
		 */
		public Suffix suffix;
		/**
		 * Strings of this node and its middle subtree, heaviest first, at most maxSuffixes long; a
		 * node without a middle child lists only its own.
		 */
		public Suffix[] suffixes;

		/**
		 * Matches by identity, not equals; returns -1 when the suffix is not in the node's list.
		 */
		public static int indexOf(Suffix suffix, Node node)
		{
			for (int i = 0; i < node.suffixes.length; ++i) {
				if (node.suffixes[i] == suffix) {
					return i;
				}
			}

			return -1;
		}

		public static char charAt(Node node, int i)
		{
			// without an own suffix, read from the highest ranked one
			var suffix = node.suffix == null ? node.suffixes[0] : node.suffix;
			return suffix.text.charAt(i);
		}

		/**
		 * Builds a node for string from position i_str to its end: key is the char at i_str and
		 * depth is the full length, so one node holds the whole rest of the string. Priority stays
		 * 0 until siftUp.
		 */
		public Node(String string, int i_weight, int i_str, Node up)
		{
			suffix = new Suffix(string, i_weight);
			key = string.charAt(i_str);
			depth = (short) string.length();
			parent = up;
			right = left = middle = null;
		}

		/**
		 * Builds the node that a split puts above down: it takes down's key, parent, left/right
		 * children and priority, ends at offset, and has down as its middle child. The caller must
		 * repoint the links of the neighbours and the parent.
		 */
		public Node(Node down, int offset)
		{
			suffix = null;
			key = down.key;
			depth = (short) offset;
			priority = down.priority;
			parent = down.parent;
			right = down.right;
			middle = down;
			left = down.left;
		}
	}

	public Node root = null;
	public final int maxSuffixes = 100;
	public final SeededRandom random = SeededRandom.shared;

	/**
	 * Must run after the node is linked into the tree. Example of the list pass: a node list of
	 * weights [9,5] and a new weight of 7 grows the list to three slots, shifts 5 down and yields
	 * [9,7,5].
	 */
	public final void siftUp(Node node)
	{
		// set node priority
		var suffix = node.suffix;

		node.suffix.index = random.nextInt();

		assigns: {
			var middle = node.middle;

			if (suffix == null) {
				node.priority = middle.priority;
				break assigns;
			}

			// The priority is the larger of the node's own random index and its middle child's
			// priority, so the highest priority in a middle subtree also holds on its owner.
			node.priority = middle == null ? suffix.index : Math.max(suffix.index, middle.priority);
		}

		final var inserted = node;

		// sift up to maintain heap invariant
		for (Node higher; node != root && node.priority > (higher = node.parent).priority; ) {
			var left = higher.left;

			// The node's right subtree becomes the parent's left, the parent becomes the node's
			// right child, and the node takes the parent's place in whichever link held it.
			if (node == left) {
				// right rotation
				if ((higher.left = node.right) != null) {
					higher.left.parent = higher;
				}

				node.parent = higher.parent;

				if (higher == root) {
					root = node;
				}
				else if (higher == higher.parent.left) {
					higher.parent.left = node;
				}
				else if (higher == higher.parent.right) {
					higher.parent.right = node;
				}
				else {
					higher.parent.middle = node;
				}

				node.right = higher;
				higher.parent = node;
				// The node stays current and is compared with its new parent.
				continue;
			}

			var right = higher.right;

			// Mirror image: the node's left subtree moves to the parent's right and the parent
			// becomes its left child.
			if (node == right) {
				// left rotation
				if ((higher.right = node.left) != null) {
					higher.right.parent = higher;
				}

				node.parent = higher.parent;

				if (higher == root) {
					root = node;
				}
				else if (higher == higher.parent.left) {
					higher.parent.left = node;
				}
				else if (higher == higher.parent.right) {
					higher.parent.right = node;
				}
				else {
					higher.parent.middle = node;
				}

				node.left = higher;
				higher.parent = node;
				continue;
			}

			// propagate priority to the parent
			higher.priority = node.priority;
			node = higher;
		}

		// insert into ranked list of suffixes
		node = inserted;

		// Each pass updates one list, then climbs left/right links to the top of the current
		// level, so the next pass lands on the node that owns this level through its middle link.
		for (; node != null; node = node.parent) {
			// A node with no middle child starts a one-slot list and a shorter list grows by one.
			// A full list drops its last entry, unless the new string is no heavier than that
			// entry; then it also stays out of every ancestor's list and the walk ends.
			if (node.middle == null) {
				// start a new list of suffixes
				node.suffixes = new Suffix[1];
			}
			else if (node.suffixes.length < maxSuffixes) {
				// expand list of suffixes
				node.suffixes = Arrays.copyOf(node.suffixes, node.suffixes.length + 1);
			}
			else if (suffix.weight <= node.suffixes[maxSuffixes - 1].weight) {
				// we are done
				break;
			}

			int i;
			// Insertion sort from the end: lighter entries shift down one slot, and an equal
			// weight stays ahead of the new string.
			for (i = node.suffixes.length - 1; i > 0; --i) {
				if (suffix.weight <= node.suffixes[i - 1].weight) {
					break;
				}

				node.suffixes[i] = node.suffixes[i - 1];
			}

			node.suffixes[i] = suffix;

			while (node != root && node != node.parent.middle) {
				node = node.parent;
			}
		}
	}

	/**
	 * Texts must be 1 to 32767 chars long, since depth is a short. Example: with "cat" stored,
	 * inserting "car" matches c and a and differs at index 2. A split node ending at 2 then takes
	 * the old node's place, with the old node, now keyed 't', as its middle child, and "car"
	 * becomes the left sibling of that node, keyed 'r'.
	 */
	public final void insert(int weight,
			    String text)
	{
		if (text.isEmpty() || text.length() > 32767) {
			throw new IllegalArgumentException();
		}

		Node node;

		if ((node = root) == null) {
			root = new Node(text, weight, 0, null);
			siftUp(root);
			return;
		}

		for (var i = 0; ; ) {
			var c = text.charAt(i);

			// compare keys
			Node left;
			// Equal chars continue through the node's run; a greater char goes right and a smaller
			// one goes left, creating a node there when the link is empty.
			if (c >= node.key) {
				if (c > node.key) {
					if ((left = node.right) == null) {
						siftUp(node.right = new Node(text, weight, i, node));
						return;
					}
				}
				else {
					// compare suffix
					while (true) {
						i += 1;

						// compare keys
						if (i >= node.depth) {
							break;
						}

						if (i != text.length()) {
							c = text.charAt(i);

							if (c == Node.charAt(node, i)) {
								continue;
							}
						}

						// split key
						var split = new Node(node, i);

						// Full lists are edited in place, so a full list is copied to keep the two
						// nodes from sharing those edits; a shorter list is shared until the next
						// insertion gives each node a grown copy.
						if (node.suffixes.length == maxSuffixes) {
							split.suffixes = Arrays.copyOf(node.suffixes, maxSuffixes);
						}
						else {
							split.suffixes = node.suffixes;
						}

						if (node.left != null) {
							node.left.parent = split;
						}

						if (node.right != null) {
							node.right.parent = split;
						}

						if (node == root) {
							root = split;
						}
						else if (node == node.parent.left) {
							node.parent.left = split;
						}
						else if (node == node.parent.right) {
							node.parent.right = split;
						}
						else {
							node.parent.middle = split;
						}

						// The old node now starts at i, so its key becomes its own char at i, and
						// its left/right neighbours now belong to the split node.
						node.key = Node.charAt(node, i);
						node.right = node.left = null;
						node.parent = split;
						node = split;
						break;
					}

					// The text ends at this node: give it a suffix or change the weight of the one
					// it has; an equal weight changes nothing.
					if (i >= text.length()) {
						var suffix = node.suffix;

						if (suffix == null) {
							node.suffix = new Suffix(text, weight);
							siftUp(node);
						}
						else if (suffix.weight < weight) {
							// re-sort suffix
							suffix.weight = weight;

							// Raising a weight moves the suffix toward the front of each owning
							// list. Where it is absent from a full list, it takes the last slot
							// only if it is now heavier than that entry; otherwise the climb
							// stops.
							for (; node != null; node = node.parent) {
								var start = Node.indexOf(suffix, node);

								if (start == -1) {
									if (suffix.weight <= node.suffixes[maxSuffixes - 1].weight) {
										break;
									}

									start = maxSuffixes - 1;
								}

								for (; start > 0; --start) {
									if (suffix.weight <= node.suffixes[start - 1].weight) {
										break;
									}

									node.suffixes[start] = node.suffixes[start - 1];
								}

								node.suffixes[start] = suffix;

								while (node != root && node != node.parent.middle) {
									node = node.parent;
								}
							}
						}
						else if (suffix.weight > weight) {
							// re-sort suffix
							suffix.weight = weight;

							// Lowering a weight moves the suffix back past strictly heavier
							// entries; a list it is absent from ends the climb.
							for (; node != null; node = node.parent) {
								var start = Node.indexOf(suffix, node);
								if (start == -1) {
									break;
								}

								var next = start;

								while (next < node.suffixes.length - 1) {
									if (suffix.weight < node.suffixes[next + 1].weight) {
										node.suffixes[next] = node.suffixes[next + 1];
										++next;
									}
									else {
										break;
									}
								}

								node.suffixes[next] = suffix;

								// the last slot may now belong to a suffix not yet listed
								if (next == maxSuffixes - 1) {

									var next_suffix = node.suffix;
									if (next_suffix != null && Node.indexOf(next_suffix, node) == -1) {
										next_suffix = node.suffix;
									}
									else {
										next_suffix = null;
									}

									// find the best suffix below that is not yet listed
									var next_node = node.middle;

									// In-order walk over the left/right links of the middle
									// child's level. Each node gives the first entry of its ranked
									// list that is not already listed here, which is its heaviest
									// unlisted one.
									if (next_node != null) {
										while (next_node.left != null) {
											next_node = next_node.left;
										}
									}

									while (next_node != null) {
										for (var next_suffix2 : next_node.suffixes) {
											if (Node.indexOf(next_suffix2, node) != -1) {
												continue;
											}

											if (next_suffix == null || next_suffix.weight < next_suffix2.weight) {
												next_suffix = next_suffix2;
											}

											break;
										}

										if (next_node.right != null) {
											next_node = next_node.right;

											while (next_node.left != null) {
												next_node = next_node.left;
											}
										}
										else {
											// Without a right subtree, climb past right-child
											// links. Arriving as a left child makes the parent the
											// next node; otherwise the top of the level was
											// reached and the walk ends.
											while (next_node == next_node.parent.right) {
												next_node = next_node.parent;
											}

											if (next_node == next_node.parent.left) {
												next_node = next_node.parent;
											}
											else {
												next_node = null;
											}
										}
									}

									// The candidate replaces the demoted suffix only when it is
									// strictly heavier.
									if (next_suffix != null && next_suffix.weight > suffix.weight) {
										node.suffixes[next] = next_suffix;
									}
								}

								while (node != root && node != node.parent.middle) {
									node = node.parent;
								}
							}
						}
						return;
					}
					left = node.middle;

					if (left == null) {
						siftUp(node.middle = new Node(text, weight, i, node));
						return;
					}
				}
			}
			else if ((left = node.left) == null) {
				siftUp(node.left = new Node(text, weight, i, node));
				return;
			}

			node = left;
		}
	}
}
