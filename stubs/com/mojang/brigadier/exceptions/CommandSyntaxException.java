/*
 * Stand-in for Brigadier (not served): a line that does not parse; the chat shows its message.
 */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
