/*
 * Performs one encoding step in mode 0 at the shared context position. A pair of digits becomes
 * one codeword. A change of mode writes a switch codeword and hands over to that mode. An extended
 * character is written as an escape codeword plus a shifted value, and any other character as its
 * code plus one.
 */
package unnamed;

public final class NumericEncoder implements ModeEncoder {
    public final int getMode() {
        return 0;
    }

    /**
     * Packs two digits into one char: '4' and '7' give 4*10+7+130 = 177, so pairs span 130 to 229.
     */
    public static char digitPairToChar(char digit1, char digit2) {
        if (!EncodingHelper.isDigit(digit1) || !EncodingHelper.isDigit(digit2)) {
            throw new IllegalArgumentException("not digits: " + digit1 + digit2);
        } else {
            int i = (digit1 - 48) * 10 + (digit2 - 48) + 130;
            return (char) i;
        }
    }

    @Override
    public void encode(EncodingContext context) {
        // With at least two digits ahead, they are packed into a single codeword and the position
        // advances by two.
        if (EncodingHelper.countConsecutiveDigits(context.getMessage(), context.position) >= 2) {
            char c1 = digitPairToChar(context.getMessage().charAt(context.position), context.getMessage().charAt(context.position + 1));
            context.writeCodeword(c1);
            context.position += 2;
        } else {
            int currentChar = context.getCurrentChar();
            // The next mode is looked up only when no digit pair is available. A different mode
            // writes its switch codeword and returns without consuming a character.
            int newMode = EncodingHelper.nextMode(context.getMessage(), context.position, this.getMode());
            if (newMode != this.getMode()) {
                switch (newMode) {
                    case 1 -> {
                        context.writeCodeword((char) 230);
                        context.switchMode(1);
                        return;
                    }
                    case 2 -> {
                        context.writeCodeword((char) 239);
                        context.switchMode(2);
                        return;
                    }
                    case 3 -> {
                        context.writeCodeword((char) 238);
                        context.switchMode(3);
                        return;
                    }
                    case 4 -> {
                        context.writeCodeword((char) 240);
                        context.switchMode(4);
                        return;
                    }
                    case 5 -> {
                        context.writeCodeword((char) 231);
                        context.switchMode(5);
                        return;
                    } 
                    // Any mode outside 1 to 5 is passed to Errors.illegalState.
                    default -> {
                        Errors.illegalState("Illegal mode: "+newMode);
                        return;
                    }
                }
            }

            // The escape path writes the character minus 127: a char of 200 yields 235 then 73.
            if (EncodingHelper.isExtendedAscii((char) currentChar)) {
                context.writeCodeword((char) 235);
                context.writeCodeword((char) (currentChar - 127));
                ++context.position;
            } else {
                // For example, 'A' (65) is written as 66.
                context.writeCodeword((char) (currentChar + 1));
                ++context.position;
            }
        }
    }
}
