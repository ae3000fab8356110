/*
 * Declares two constants, SAVELOG and UPLOAD_LOG, naming event kinds.
 */
package com.zalvidor.mangoage.statistics.model;

public enum EventType {
    SAVELOG,UPLOAD_LOG;
}
