/*
 * Turns download events into one of three callbacks in two steps: dispatch picks a handler from
 * the event flag, and invoke then calls the matching method on a Callback2. The chosen handler is
 * the only state, so invoke reflects the last dispatched flag. The default, pause, failed and
 * cancel handlers call onStart, start and waiting call onPause, and succeeded calls onFinish.
 */
package com.syrorio.app.util;

import zlc.season.rxdownload2.entity.DownloadEvent;

public class DownloadStatusDispatcher {

    private StatusHandler handler;

    public DownloadStatusDispatcher() {
        // Starting with DefaultHandler lets invoke call onStart before any event arrives.
        setHandler(new DefaultHandler());
    }

    public void setHandler(StatusHandler handler) {
        this.handler = handler;
    }

    public void dispatch(DownloadEvent event) {
        // A flag not listed, such as 9994, leaves the previous handler in place.
        switch (event.getFlag()) {
            case 9990:  {setHandler(new DefaultHandler()); break;}
            case 9991:  {setHandler(new WaitingHandler()); break;}
            case 9992:  {setHandler(new StartHandler()); break;}
            case 9993:  {setHandler(new PauseHandler()); break;}
            case 9995:  {setHandler(new SucceededHandler()); break;}
            case 9996:  {setHandler(new FailedHandler()); break;}
            case 9999:  {setHandler(new CancelHandler()); break;}

        }
    }

    public void invoke(Callback2 callback) {
        handler.dispatchTo(callback);
    }

    public interface Callback2 {
        void onStart();
        void onPause();
        void onFinish();
    }

    abstract static class StatusHandler {
        abstract void dispatchTo(Callback2 call);
    }

    public static class DefaultHandler extends StatusHandler {
        @Override
        void dispatchTo(Callback2 call) {
            call.onStart();
        }
    }

    public static class StartHandler extends StatusHandler {
        @Override
        void dispatchTo(Callback2 call) {
            call.onPause();
        }
    }

    public static class WaitingHandler extends StatusHandler {
        @Override
        void dispatchTo(Callback2 call) {
            call.onPause();
        }
    }

    public static class PauseHandler extends StatusHandler {
        @Override
        void dispatchTo(Callback2 call) {
            call.onStart();
        }
    }

    public static class FailedHandler extends StatusHandler {
        @Override
        void dispatchTo(Callback2 call) {
            call.onStart();
        }
    }

    public static class SucceededHandler extends StatusHandler {
        @Override
        void dispatchTo(Callback2 call) {
            call.onFinish();
        }
    }

    public static class CancelHandler extends StatusHandler {
        @Override
        void dispatchTo(Callback2 call) {
            call.onStart();
        }
    }
}
