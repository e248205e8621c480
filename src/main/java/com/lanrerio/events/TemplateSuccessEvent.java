/*
 * Event with no fields; its type alone carries the signal.
 */
package com.lanrerio.events;

public class TemplateSuccessEvent {
    
    public TemplateSuccessEvent() {
        super();
    }

}
