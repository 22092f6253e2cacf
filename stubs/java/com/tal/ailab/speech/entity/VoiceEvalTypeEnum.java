// Stand-in for the TAL AI Lab speech SDK's VoiceEvalTypeEnum: what an evaluation scores.
package com.tal.ailab.speech.entity;

public enum VoiceEvalTypeEnum {
    /**
     * A read-aloud sentence, scored on the device.
     */
    EVAL_TYPE_LOCAL_SENT
}
