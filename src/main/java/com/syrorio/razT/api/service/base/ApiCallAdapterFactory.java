/*
 * Adapts Retrofit calls whose return type is Observable, Single or Completable into Rx streams and
 * leaves every other return type to other factories. get picks an adapter from the type argument:
 * Response<T> yields raw responses, Result<T> wraps both responses and failures, and anything else
 * goes through ResultEntityAdapter, which checks the server's code and turns failures into
 * ThrowableResult errors with a status. Single and Completable reuse the Observable adapters
 * through toSingle and toCompletable. Every adapter starts the request through CallOnSubscribe,
 * which runs it asynchronously and maps transport failures with toThrowableResult.
 */
package com.syrorio.razT.api.service.base;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syrorio.razT.RazApplication;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.NetworkUtils;

import framework.rx.event.bus.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;

/**
 * A Retrofit adapter that converts the Call into an Observable of {@link ResultEntity}.
 * Unsuccessful HTTP responses are converted to {@link ThrowableResult}
 * for emission to the Observable.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Response type for calls that have no body.
     */
    public static final Type VOID_TYPE = new TypeToken<Void>() {
    }.getType();

    /**
     * The factory only sets the message. Every caller in this class chains setStatus to add a
     * code.
     */
    public static ApiCallAdapterFactory create() {
        return new ApiCallAdapterFactory(s -> new ThrowableResult(s));
    }
    private final ErrorFactory errorFactory;

    /**
     * Creates an {@link ApiCallAdapterFactory} instance.
     *
     * @param errorFactory A factory which creates errors against app-specific error codes.
     */
    private ApiCallAdapterFactory(ErrorFactory errorFactory) {
        this.errorFactory = errorFactory;
    }

    /**
     * Handles every type argument other than Response or Result. It also serves Completable, which
     * it receives with VOID_TYPE.
     */
    private static final class ResultEntityAdapter<R> implements CallAdapter<R, Observable<?>> {
        private final Type responseType;
        private final ErrorFactory errorFactory;

        ResultEntityAdapter(Type responseType, ErrorFactory errorFactory) {
            this.responseType = responseType;
            this.errorFactory = errorFactory;
        }
        @Override
        public Type responseType() {
            return responseType;
        }
        @Override
        public Observable<?> adapt(Call<R> call) {
            // observeOn comes before flatMap, so the code checks, the event post and everything
            // downstream run on the Android main thread.
            return Observable.create(new CallOnSubscribe<>(call)).observeOn(AndroidSchedulers.mainThread()).flatMap(
                new Function<Response<R>, ObservableSource<R>>() {
                    @Override
                    public ObservableSource<R> apply(Response<R> response) throws Exception {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() instanceof ResultEntity) {
                                    ResultEntity result = (ResultEntity) response.body();
                                    if (result != null) {
                                        // Code 0 passes the body on. Code 100 first posts an event
                                        // carrying the code and message, then fails like any other
                                        // non-zero code; for example, code 100 with message "x"
                                        // ends as an error with status 100 and message "x".
                                        if (result.code == 0) {
                                            return Observable.just(response.body());
                                        } else if (result.code==100){
                                            EventBus.getDefault().post(new f.a.a.b.e.a_2(result.code,result.message));
                                            return toErrorEntity(result);
                                        }
                                        return toErrorEntity(result);
                                    }
                                    return Observable.error(errorFactory.createError("网络错误").setStatus(-1));
                                }
                                // A null body completes with no items only when the declared type
                                // is VOID_TYPE. Any other null body makes Observable.just throw,
                                // and the catch turns that into a status -1 error.
                                if (response.body() == null && responseType == VOID_TYPE) {
                                    return Observable.empty();
                                }
                                return Observable.just(response.body());
                            }
                            // Non-2xx responses of 400 and above keep their HTTP code as the
                            // status (503 gives status 503). Lower codes such as 3xx get -1.
                            if (response.code() >= 400) {
                                return Observable.error(errorFactory.createError("服务器繁忙").setStatus(response.code()));
                            }
                            return Observable.error(errorFactory.createError("网络错误").setStatus(-1));
                        } catch (Exception e) {
                            return Observable.error(errorFactory.createError("网络错误").setStatus(-1));
                        }
                    }

                    private Observable<R> toErrorEntity(ResultEntity result) {
                        // A missing server message falls back to the generic network-error text,
                        // and the server code becomes the status.
                        String msg = result.message == null ? "网络错误" : result.message;
                        return Observable.error(errorFactory.createError(msg).setStatus(result.code));
                    }
                });
        }
    }

    /**
     * Emits the Retrofit Response unchanged, with no main-thread switch and no status check, so
     * 4xx and 5xx responses arrive through onNext. Only transport failures become errors.
     */
    static final class ResponseAdapter<R> implements CallAdapter<R, Observable<?>> {
        private final Type responseType;
        ResponseAdapter(Type responseType) {
            this.responseType = responseType;
        }
        @Override
        public Type responseType() {
            return responseType;
        }
        @Override
        public Observable<?> adapt(Call<R> call) {
            return Observable.create(new CallOnSubscribe<>(call));
        }
    }

    static final class CallOnSubscribe<T> implements ObservableOnSubscribe<Response<T>> {
        private final Call<T> call;
        private CallOnSubscribe(Call<T> call) {
            this.call = call;
        }
        @Override
        public void subscribe(final ObservableEmitter<Response<T>> emitter) throws Exception {
            // A Retrofit Call can execute only once, so each subscription clones it. The
            // cancellable lets disposal abort the in-flight request, and the disposed check skips
            // enqueueing if the subscriber is already gone.
            final Call<T> call = this.call.clone();
            emitter.setCancellable(call::cancel);
            if (emitter.isDisposed()) return;
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.onNext(response);
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    if (emitter.isDisposed() || t == null) {
                        return;
                    }
                    t.printStackTrace();
                    // Both branches set status -1. Only a throwable that has a message is mapped
                    // through toThrowableResult; the rest get the generic network-error text.
                    if (t.getMessage() != null) {
                        emitter.onError(toThrowableResult(t).setStatus(-1));
                    } else {
                        emitter.onError(new ThrowableResult("网络错误").setStatus(-1));
                    }
                }
            });
        }
    }

    public interface ErrorFactory {
        ThrowableResult createError(String msg);
    }

        /**
         * Each response is wrapped with Result.response, and an error from CallOnSubscribe is
         * turned into an item by Result.error. A transport failure therefore reaches the
         * subscriber as a Result, not as an error.
         */
        private static final class ResultAdapter<R> implements CallAdapter<R, Observable<?>> {
        private final Type responseType;

        ResultAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Observable<?> adapt(Call<R> call) {
            return Observable.create(new CallOnSubscribe<>(call))
                    .map(Result::response)
                    .onErrorReturn(Result::error);
        }
    }

    private static <R> CallAdapter<R, Single<?>> toSingle(final CallAdapter<R, Observable<?>> callAdapter) {
        return new CallAdapter<R, Single<?>>() {
            @Override
            public Type responseType() {
                return callAdapter.responseType();
            }

            @Override
            public Single<?> adapt(Call<R> call) {
                // singleOrError needs exactly one item. An empty stream fails with
                // NoSuchElementException, for example a null body on a Single<Void>, whose body
                // type equals VOID_TYPE.
                return callAdapter.adapt(call).singleOrError();
            }
        };
    }

    private static <R> CallAdapter<R, Completable> toCompletable(CallAdapter<R, Observable<?>> callAdapter) {
        return new CallAdapter<R, Completable>() {
            @Override
            public Type responseType() {
                return callAdapter.responseType();
            }

            @Override
            public Completable adapt(Call<R> call) {
                // ignoreElements drops any item and keeps only completion or the error.
                return callAdapter.adapt(call).ignoreElements();
            }
        };
    }

    private static void checkParameterized(Type returnType) {
        Class<?> rawType = getRawType(returnType);
        String name = rawType.getSimpleName();
        // A raw type with no type argument throws here, with a message naming the expected form; a
        // plain Observable, for example, asks for Observable<Foo>.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(name
                    + " return type must be parameterized as "
                    + name
                    + "<Foo> or "
                    + name
                    + "<? extends Foo>");
        }
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
                                 Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        boolean isSingle = rawType == Single.class;
        boolean isCompletable = rawType == Completable.class;
        boolean isObservable = rawType == Observable.class;

        // Returning null tells Retrofit this factory does not handle the type, so Retrofit tries
        // the next registered factory.
        if (!isObservable && !isSingle && !isCompletable) {
            return null;
        }

        // Completable takes no type argument, so it is handled before checkParameterized and gets
        // VOID_TYPE as its body type.
        if (isCompletable) {
            return toCompletable(new ResultEntityAdapter<>(VOID_TYPE, errorFactory));
        }

        checkParameterized(returnType);

        if (isSingle) {
            return toSingle(createAdapter(returnType, errorFactory));
        }
        return createAdapter(returnType, errorFactory);
    }

    private <R> CallAdapter<R, Observable<?>> createAdapter(Type returnType,
                                                   ErrorFactory errorFactory) {
        // Taking the upper bound resolves wildcards, so Observable<? extends Foo> yields Foo.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);

        Class<?> rawType = getRawType(responseType);
        // Observable<Response<Foo>> and Observable<Result<Foo>> unwrap one more level so that the
        // body type is Foo. An inner Response or Result without a type argument throws in
        // checkParameterized.
        if (rawType == Response.class) {
            checkParameterized(responseType);
            Type type = getParameterUpperBound(0, (ParameterizedType) responseType);
            return new ResponseAdapter<>(type);
        }
        if (rawType == Result.class) {
            checkParameterized(responseType);
            Type type = getParameterUpperBound(0, (ParameterizedType) responseType);
            return new ResultAdapter<>(type);
        }

        return new ResultEntityAdapter<>(responseType, errorFactory);
    }

    /**
     * Chooses a display message by exception class. The first two groups also check connectivity
     * using RazApplication.getInstance(), which is set in onCreate. The result carries t's own
     * cause rather than t itself, and no status; callers set the status.
     */
    static ThrowableResult toThrowableResult(Throwable t) {
        LogUtil.logInfo("---------Throwable--" + t.getMessage());
        // An UnknownHostException while offline gives the network-error text, and while online the
        // server-busy text. ConnectException and the socket types get the network-error text
        // either way.
        if (t instanceof UnknownHostException || t instanceof HttpException) {
            if (!NetworkUtils.isConnected(RazApplication.getInstance())) {
                return new ThrowableResult("网络错误", t.getCause());
            }
            return new ThrowableResult("服务器繁忙,请稍后重试！",
                    t.getCause());
        }
        if (t instanceof ConnectException || t instanceof SocketTimeoutException
                || t instanceof SocketException
        ) {
            if (!NetworkUtils.isConnected(RazApplication.getInstance())) {
                return new ThrowableResult("网络错误", t.getCause());
            }
            return new ThrowableResult("网络错误",
                    t.getCause());
        }
        // Parsing failures (number format, JSON syntax, bad arguments) get a data-fetch message,
        // and every other type gets the generic fault message.
        if (t instanceof NumberFormatException || t instanceof JsonSyntaxException || t instanceof IllegalArgumentException) {
            return new ThrowableResult("未能请求到数据，攻城狮正在修复！", t.getCause());
        }
        return new ThrowableResult("哎呀故障了，攻城狮正在修复！", t.getCause());
    }
}
