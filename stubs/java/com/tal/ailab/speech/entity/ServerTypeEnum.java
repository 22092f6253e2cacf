// Stand-in for the TAL AI Lab speech SDK's ServerTypeEnum: where an evaluation runs.
package com.tal.ailab.speech.entity;

public enum ServerTypeEnum {
    /**
     * On the device.
     */
    SERVER_TYPE_NATIVE
}
