/*
 * Finds a short Aztec encoding of a byte array by walking the input once while keeping a set of
 * candidate AztecState objects. encode looks at each byte together with the next one. Recognised
 * two-byte pairs go through expandStates and addTransitions, and every other byte goes through
 * advanceStates and addCharTransitions. Both paths build every next state the character tables
 * allow, then pruneStates drops any state that another is at least as good as. The static tables
 * are filled once in static blocks and read by every instance. At the end, the state with the
 * fewest bits is turned into the result.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Encodes byte arrays for Aztec 2D barcodes, keeping the candidate encoding
 * states and choosing the one with the lowest bit count.
 */
public final class AztecEncoder {
    /**
     * Mode names in the order of the mode numbers used throughout: 0 UPPER, 1 LOWER, 2 DIGIT, 3
     * MIXED, 4 PUNCT.
     */
    public static final String[] modeNames = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    /**
     * Indexed by the current mode and then the target mode; the diagonal is 0 because a mode needs
     * no latch to itself.
     */
    public static final int[][] latchTable = {
            {0, 327708, 327710, 327709, 656318},
            {590318, 0, 327710, 327709, 656318},
            {262158, 590300, 0, 590301, 932798},
            {327709, 327708, 656318, 0, 327710},
            {327711, 656380, 656382, 656381, 0}
    };

    // Code of each character (second index) in each mode (first index);
    // 0 means the mode has no code for that character.
    public static final int[][] charTable = new int[5][256];

    static {
        charTable[0][' '] = 1;
        // Each code is the character minus 63, so 'A' (65) gets 2 and 'Z' (90) gets 27. Space
        // takes 1, which leaves 0 free to mean no code.
        for (int ch = 'A'; ch <= 'Z'; ch++) {
            charTable[0][ch] = ch - 63; // 65-90
        }

        charTable[1][' '] = 1;
        for (int ch = 'a'; ch <= 'z'; ch++) {
            // 'a' (97) becomes 2 and 'z' becomes 27, the same range as upper case.
            charTable[1][ch] = ch - 95; // 97-122
        }

        charTable[2][' '] = 1;
        for (int ch = '0'; ch <= '9'; ch++) {
            // '0' (48) becomes 2 and '9' becomes 11, which leaves 12 and 13 for ',' and '.' below.
            charTable[2][ch] = ch - 46; // 48-57
        }
        charTable[2][','] = 12;
        charTable[2]['.'] = 13;

        int[] mixedTable = {
                0x00, 0x20, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07,
                0x08, 0x09, 0x0a, 0x0b, 0x0c, 0x0d, 0x1b,
                0x1c, 0x1d, 0x1e, 0x1f, '@', '\\', '^', '_',
                '`', '|', '~', 0x7f
        };

        // A character's code is its position in mixedTable, so 0x20 at position 1 gives space the
        // code 1 in mode 3, as in the other modes.
        for (int i = 0; i < mixedTable.length; i++) {
            charTable[3][mixedTable[i]] = i;
        }

        int[] punctTable = {
                0, '\r', 0, 0, 0, 0, '!', '\'', '#',
                '$', '%', '&', '\'', '(', ')', '*',
                '+', ',', '-', '.', '/', ':', ';',
                '<', '=', '>', '?', '[', ']', '{', '}'
        };

        // Positions holding 0 are left without a character, so the first code given is position 1,
        // for '\r'.
        for (int i = 0; i < punctTable.length; i++) {
            int ch = punctTable[i];
            if (ch > 0) {
                charTable[4][ch] = i;
            }
        }
    }

    // Shift codes between modes; -1 marks a pair of modes that cannot shift.
    public static final int[][] shiftCostTable = new int[6][6];

    static {
        int[][] costs = shiftCostTable;
        // Rows and columns run to 6 while modes stop at 4. Every pair starts at -1, and only the
        // entries set below allow a shift.
        for (int i = 0, length = costs.length; i < length; i++) {
            Arrays.fill(costs[i], -1);
        }
        // Shifting to mode 4 is allowed from modes 0, 1, 2 and 3; the only other shifts set are
        // from mode 1 and from mode 2 to mode 0.
        shiftCostTable[0][4] = 0;

        costs[1][0] = 28;
        shiftCostTable[1][4] = 0;

        costs[3][4] = 0;

        costs[2][0] = 15;
        shiftCostTable[2][4] = 0;
    }

    /**
     * Bytes to encode, stored as given and read by encode, addCharTransitions and toBitArray.
     */
    public final byte[] input;

    public AztecEncoder(byte[] input) {
        this.input = input;
    }

    /**
     * Returns the input states with each one that another is at least as good as removed, in
     * first-seen order; an empty input gives an empty list. A new state is skipped as soon as one
     * kept state beats it. Otherwise, kept states that it beats are removed as the loop passes
     * them.
     */
    public static Collection pruneStates(Iterable states) {
        List result = new LinkedList();
        for (Object temp : states) {
            AztecState state = (AztecState) temp;
            boolean stateDominated = false;
            // Skip the new state if a kept state is at least as good, and drop
            // the kept states that the new one is at least as good as.
            Iterator ptr = result.iterator();
            while (ptr.hasNext()) {
                AztecState other = (AztecState) ptr.next();
                // Tested before the reverse comparison, so when two states are each at least as
                // good as the other, the one seen first is kept.
                if (other.isBetterThanOrEqualTo(state)) {
                    stateDominated = true;
                    break;
                }
                if (state.isBetterThanOrEqualTo(other)) {
                    ptr.remove();
                }
            }
            if (!stateDominated) {
                result.add(state);
            }
        }
        return result;
    }

    /**
     * Adds the states that encode the character pair starting at {@code index} as one code.
     *
     * @param source            The state before the pair.
     * @param index             Index of the pair's first character in the input.
     * @param word              The code of the pair.
     * @param expandedEncodings Receives the new states.
     */
    public static void addTransitions(AztecState source, int index, int word, Collection expandedEncodings) {
        // Any open binary shift is closed before the pair so that the pair's code is written in a
        // mode. The binary-shift branch below starts from source instead, so the shift stays open.
        AztecState oldState = source.endBinaryShift(index);

        // Latch to mode 4 and append the pair's code
        expandedEncodings.add(oldState.latchAndAppend(4, word));

        if (source.getMode() != 4) {
            // or shift to mode 4 for it
            expandedEncodings.add(oldState.shiftAndAppend(4, word));
        }
        // For word 3 the first code is 16 - 3 = 13, which is '.' in mode 2; for word 4 it is 12,
        // which is ','. The second code, 1, is the space in mode 2.
        if (word == 3 || word == 4) {
            // ". " and ", " can also be written as two characters in mode 2
            expandedEncodings.add(oldState.latchAndAppend(2, 16 - word)
                    .latchAndAppend(2, 1));
        }

        if (source.getBinaryShiftByteCount() > 0) {
            // already in a binary shift: add both bytes to it
            AztecState newState = source.addBinaryShiftChar(index);
            expandedEncodings.add(newState.addBinaryShiftChar(index + 1));
        }
    }

    /**
     * Adds the pair transitions of every state and prunes the result.
     *
     * @param states The states to be "affected" by the transition
     * @param index  Index of the pair's first character in the input.
     * @param word   The code of the pair.
     * @return The remaining states after pruning
     */
    public static Collection expandStates(Iterable states, int index, int word) {
        // Successors of all states are collected together before pruning, so states from different
        // parents are compared with each other.
        Collection expandedEncodings = new LinkedList();
        for (Object state : states) {
            addTransitions((AztecState) state, index, word, expandedEncodings);
        }
        return pruneStates(expandedEncodings);
    }

    /**
     * Runs through the input keeping the candidate states and returns the
     * encoding of the state with the lowest bit count.
     *
     * @return The encoded input.
     */
    public ua0 encode() {
        Collection states = Collections.singletonList(AztecState.INITIAL_STATE);
        int next;
        // index moves to next, which is one past a single byte or two past a pair.
        for (int index = 0; index < input.length; index = next) {
            // Past the last byte the lookahead is 0, so a trailing '\r', '.', ',' or ':' is
            // handled as a single character.
            byte b1 = index + 1 < input.length ? input[index + 1] : 0;
            byte b2 = input[index];
            int word = 0;

            next = index + 1;

            // Example: for input "a. b", index 1 holds '.' and b1 is ' ', so word is 3 and next
            // becomes 3, skipping the space.
            switch (b2) {
                // Handle \r\n combination
                case '\r':
                    word = b1 == '\n' ? 2 : 0;
                    break;
                // Handle ". " combination
                case '.':
                    word = b1 == ' ' ? 3 : 0;
                    break;
                // Handle ", " combination
                case ',':
                    word = b1 == ' ' ? 4 : 0;
                    break;
                // Handle ": " combination
                case ':':
                    word = b1 == ' ' ? 5 : 0;
            }

            if (word > 0) {
                states = expandStates(states, index, word);
                // the pair also consumes the next character
                next++;
            } else {
                states = advanceStates(states, index);
            }
        }
        // states is never empty here: the start state remains for empty input, and every step adds
        // at least one successor, so Collections.min does not throw. On equal bit counts the
        // earliest state wins.
        AztecState endState = (AztecState) Collections.min(states, new Comparator<AztecState>() {
            @Override
            public int compare(AztecState o, AztecState o2) {
                return o.getBitCount() - o2.getBitCount();
            }
        });
        return endState.toBitArray(input);
    }

    /**
     * Adds every way state can write the byte at index: latches and shifts to modes that have a
     * code for it, plus a binary-shift byte. Example: for 'a' in mode 0, charTable[0]['a'] is 0,
     * so it latches to mode 1 with code 2. It cannot shift because shiftCostTable[0][1] is -1, and
     * it also adds a binary shift.
     */
    public final void addCharTransitions(AztecState state, int index, Collection newStates) {
        // Masking with 0xFF maps negative bytes to 128-255, so the value is a valid column of the
        // 256-wide tables.
        char ch = (char) (input[index] & 0xFF);
        int word = charTable[state.getMode()][ch];
        boolean transitionAllowed = word > 0;

        // Created on first need and reused, so endBinaryShift runs at most once per state, and not
        // at all when no mode has the character.
        AztecState newState = null;
        for (int mode = 0; mode <= 4; mode++) {
            word = charTable[mode][ch];
            if (word > 0) {
                if (newState == null) {
                    newState = state.endBinaryShift(index);
                }
                if (!transitionAllowed || mode == state.getMode() || mode == 2) {
                    // Latch when the current mode has no code for the character,
                    // or stay in the current mode, or latch to mode 2
                    newStates.add(newState.latchAndAppend(mode, word));
                }
                if (!transitionAllowed && shiftCostTable[state.getMode()][mode] >= 0) {
                    // Shifting is allowed
                    newStates.add(newState.shiftAndAppend(mode, word));
                }
            }
        }
        // A binary-shift byte either continues an open shift or starts one when the current mode
        // lacks the character. A character the current mode can write never starts a new shift.
        if (state.getBinaryShiftByteCount() > 0 || charTable[state.getMode()][ch] == 0) {
            newStates.add(state.addBinaryShiftChar(index));
        }
    }

    /**
     * Given a collection of "open"  states and an index in our input, this
     * method will add any possible sequence of op-codes that can represent the
     * input at the given index.
     *
     * @param states The list of states to be "affected" by the transition
     * @param index  The character index that "causes" the transition. This is not
     *               a character in the Aztec code, but rather our input string.
     * @return The remaining states after pruning
     */
    public final Collection advanceStates(Iterable states, int index) {
        // As in expandStates, successors of all states are pruned together.
        List newStates = new LinkedList();
        for (Object state : states) {
            addCharTransitions((AztecState) state, index, newStates);
        }
        return pruneStates(newStates);
    }

}
