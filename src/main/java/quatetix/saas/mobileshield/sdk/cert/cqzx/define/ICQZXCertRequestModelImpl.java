/*
 * Adapts the generic certificate request interface to one backend's request and listener types.
 * Each public operation checks that the request data and the listener are the expected concrete
 * classes, creates a ResponseHandler on the calling thread, and sends the request through a new
 * CertManageRequest. The network callback turns the reply into a message, code 190 for a reply
 * that has Data and 191 for an empty reply or a failure, and posts it to the handler captured for
 * that request. The handler then calls the listener's success or error method on the caller's
 * Looper thread, but only while the Context it weakly references is still alive.
 */
package quatetix.saas.mobileshield.sdk.cert.cqzx.define;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import quatetix.saas.mobileshield.sdk.business.bean.responsebean.SocketResponseForm;
import quatetix.saas.mobileshield.sdk.business.listener.RequestCallback;
import quatetix.saas.mobileshield.sdk.cert.base.bean.BaseMSInfo;
import quatetix.saas.mobileshield.sdk.cert.base.bean.BaseRequestData;
import quatetix.saas.mobileshield.sdk.cert.base.bean.CertResponse;
import quatetix.saas.mobileshield.sdk.cert.base.define.ICertRequestModel;
import quatetix.saas.mobileshield.sdk.cert.base.listener.ICertBaseListener;
import quatetix.saas.mobileshield.sdk.cert.base.request.CertManageRequest;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.ExtendCertDateRequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.GenerateCertWithP10RequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.UpdateCertStatusRequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.UpdateCertUserInfoRequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.UpdateCertWithP10RequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.response.CQZXCertResponseData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.response.CQZXCertResponseForm;
import quatetix.saas.mobileshield.sdk.cert.cqzx.listener.ICQZXCertBaseListener;

/**
 * Keeps no per-request state except the most recent handler. Each operation builds its own
 * CertManageRequest, so separate calls share only the context and that field.
 */
public class ICQZXCertRequestModelImpl implements ICertRequestModel {

    // 返回处理器
    private ResponseHandler handler = null;
    // 上下文
    private final Context context;

    public ICQZXCertRequestModelImpl(Context context) {
        // This object holds the context strongly and passes it to every CertManageRequest and
        // ResponseHandler it creates. Only the handler holds it weakly.
        this.context = context;
    }

    /**
     * 返回消息
     *
     * @param what      请求code
     * @param tempValue 返回值
     */
    private void sendResult(int what, Object tempValue) {
        // Posts to whatever handler the latest request installed. If no request has run yet, the
        // field is null and the result is dropped with no callback at all.
        if (handler != null) {
            // A fresh Message is built for each send, because a Message handed to sendMessage
            // belongs to the queue until it is handled.
            Message message = new Message();
            message.what = what;
            message.obj = tempValue;
            handler.sendMessage(message);
        }
    }

    /**
     * 返回消息到指定处理器
     *
     * @param requestHandler 发起请求时的处理器
     * @param what           请求code
     * @param tempValue      返回值
     */
    private void sendResult(ResponseHandler requestHandler, int what, Object tempValue) {
        // Unlike the overload above, this uses the handler passed in. A result therefore reaches
        // the listener of the call that started the request, even if a later call has replaced the
        // shared field since. It does not check for null; every caller passes a handler captured
        // right after initHandler.
        Message message = new Message();
        message.what = what;
        message.obj = tempValue;
        requestHandler.sendMessage(message);
    }

    /**
     * 设置响应处理器
     *
     * @param handler ResponseHandler
     */
    private void setHandler(ResponseHandler handler) {
        // There is a single handler field shared by all request methods; each request keeps the
        // handler that was current when it was sent and delivers its result there.
        this.handler = handler;
    }

    /**
     * 初始化响应处理类对象
     *
     * @param listener ICQZXCertBaseListener
     */
    private void initHandler(ICQZXCertBaseListener listener) {
        // Runs before the request is sent, so the handler exists by the time any callback can
        // fire. Replacing the field does not cancel the previous handler, and messages already
        // queued on it still reach its own listener.
        setHandler(new ResponseHandler(context, listener));
    }

    /**
     * 更新用户信息
     */
    @Override
    public void changeCertUserInfo(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener) {
        // The try wraps the type checks, handler creation and dispatch. Any checked or unchecked
        // throwable from them reaches the caller unchanged through sneakyThrow, even though the
        // interface method declares no checked exceptions.
        try {
            // Only UpdateCertUserInfoRequestData is accepted. Any other BaseRequestData subclass,
            // or null, fails this test and leads to the parameter exception below, before any
            // handler is created or request sent.
            if (requestData instanceof UpdateCertUserInfoRequestData) {
                // The listener must be the backend-specific subtype, because ResponseHandler calls
                // its typed onReqSuccess. A plain ICertBaseListener or a null listener is
                // rejected, and the shared handler field is left unchanged.
                if (listener instanceof ICQZXCertBaseListener) {
                    initHandler((ICQZXCertBaseListener) listener);
                    // Copied into a final local right after initHandler so the anonymous callback
                    // keeps this request's handler. Reading the field inside the callback would
                    // pick up the handler of whichever call ran last.
                    final ResponseHandler requestHandler = handler;
                    (new CertManageRequest(context)).changeCertUserInfo(msInfo, (UpdateCertUserInfoRequestData) requestData, new RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Object tempResponse;
                            int tempCode;
                            // The request is given CQZXCertResponseForm.class as its reply type,
                            // and the result object is cast to that class here.
                            CQZXCertResponseForm baseCertManageResponseForm = (CQZXCertResponseForm) result;
                            // A null form, or a form without Data, is reported as an error rather
                            // than a success. Example: a reply that parses but has no Data yields
                            // code 191 with a CertResponse whose result is the fixed code below
                            // and whose message is unset.
                            if (baseCertManageResponseForm != null && baseCertManageResponseForm.Data != null) {
                                tempCode = 190;
                                // Code 190 carries whatever getResponseCert returns.
                                // ResponseHandler later casts it to CQZXCertResponseData and
                                // reports an error if that cast or the listener call throws.
                                tempResponse = baseCertManageResponseForm.Data.getResponseCert();
                            } else {
                                CertResponse errorResponse = new CertResponse();
                                errorResponse.setResult("0x00b20000");
                                tempResponse = errorResponse;
                                tempCode = 191;
                            }
                            // Delivery goes through the captured handler, so the listener runs on
                            // that handler's Looper thread, not on whichever thread runs this
                            // callback.
                            sendResult(requestHandler, tempCode, tempResponse);
                        }

                        @Override
                        public void onFailure(SocketResponseForm.SocketResponseData errorData) {
                            // Transport or server failures become code 191, and the result and msg
                            // of the error data are copied through unchanged.
                            CertResponse tempResponse = new CertResponse();
                            tempResponse.setResult(errorData.result);
                            tempResponse.setMsg(errorData.msg);
                            sendResult(requestHandler, 191, tempResponse);
                        }
                    }, CQZXCertResponseForm.class);
                } else {
                    // Thrown synchronously to the caller, so this call produces no listener
                    // callback at all.
                    throw new Exception("Please enter the correct request listener.");
                }
            } else {
                throw new Exception("Please enter the correct request parameters.");
            }
        } catch (Throwable e) {
            // Rethrows the original throwable itself, so callers see the same exception type and
            // message, not a wrapper.
            throw sneakyThrow(e);
        }
    }

    /**
     * 证书延期
     */
    @Override
    public void delayCert(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener) {
        try {
            // Same flow as changeCertUserInfo, but it requires ExtendCertDateRequestData and calls
            // extendCertDate on the request object.
            if (requestData instanceof ExtendCertDateRequestData) {
                if (listener instanceof ICQZXCertBaseListener) {
                    initHandler((ICQZXCertBaseListener) listener);
                    final ResponseHandler requestHandler = handler;
                    (new CertManageRequest(context)).extendCertDate(msInfo, (ExtendCertDateRequestData) requestData, new RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Object tempResponse;
                            int tempCode;
                            CQZXCertResponseForm baseCertManageResponseForm = (CQZXCertResponseForm) result;
                            // The same success test as in every operation here: both the form and
                            // its Data must be non-null for code 190.
                            if (baseCertManageResponseForm != null && baseCertManageResponseForm.Data != null) {
                                tempCode = 190;
                                tempResponse = baseCertManageResponseForm.Data.getResponseCert();
                            } else {
                                CertResponse errorResponse = new CertResponse();
                                errorResponse.setResult("0x00b20000");
                                tempResponse = errorResponse;
                                tempCode = 191;
                            }
                            sendResult(requestHandler, tempCode, tempResponse);
                        }

                        @Override
                        public void onFailure(SocketResponseForm.SocketResponseData errorData) {
                            // A new CertResponse is built for each failure, so no error object is
                            // shared between requests or handlers.
                            CertResponse tempResponse = new CertResponse();
                            tempResponse.setResult(errorData.result);
                            tempResponse.setMsg(errorData.msg);
                            sendResult(requestHandler, 191, tempResponse);
                        }
                    }, CQZXCertResponseForm.class);
                } else {
                    throw new Exception("Please enter the correct request listener.");
                }
            } else {
                throw new Exception("Please enter the correct request parameters.");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 证书冻结
     */
    @Override
    public void freezeCert(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener) {
        try {
            // Freeze, thaw and revoke all take UpdateCertStatusRequestData; only the
            // CertManageRequest method they call differs.
            if (requestData instanceof UpdateCertStatusRequestData) {
                if (listener instanceof ICQZXCertBaseListener) {
                    initHandler((ICQZXCertBaseListener) listener);
                    // Captured before the request goes out, so freezing while another operation is
                    // in flight does not mix up their listeners.
                    final ResponseHandler requestHandler = handler;
                    (new CertManageRequest(context)).freezeCert(msInfo, (UpdateCertStatusRequestData) requestData, new RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Object tempResponse;
                            int tempCode;
                            CQZXCertResponseForm baseCertManageResponseForm = (CQZXCertResponseForm) result;
                            if (baseCertManageResponseForm != null && baseCertManageResponseForm.Data != null) {
                                tempCode = 190;
                                tempResponse = baseCertManageResponseForm.Data.getResponseCert();
                            } else {
                                CertResponse errorResponse = new CertResponse();
                                errorResponse.setResult("0x00b20000");
                                tempResponse = errorResponse;
                                tempCode = 191;
                            }
                            sendResult(requestHandler, tempCode, tempResponse);
                        }

                        @Override
                        public void onFailure(SocketResponseForm.SocketResponseData errorData) {
                            CertResponse tempResponse = new CertResponse();
                            tempResponse.setResult(errorData.result);
                            tempResponse.setMsg(errorData.msg);
                            sendResult(requestHandler, 191, tempResponse);
                        }
                    }, CQZXCertResponseForm.class);
                } else {
                    throw new Exception("Please enter the correct request listener.");
                }
            } else {
                throw new Exception("Please enter the correct request parameters.");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * P10方式申请证书
     */
    @Override
    public void generateCertWithP10(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener) {
        try {
            // Requires GenerateCertWithP10RequestData, a different class from the one
            // updateCertWithP10 takes. The reply is handled exactly as in the other operations.
            if (requestData instanceof GenerateCertWithP10RequestData) {
                if (listener instanceof ICQZXCertBaseListener) {
                    initHandler((ICQZXCertBaseListener) listener);
                    final ResponseHandler requestHandler = handler;
                    (new CertManageRequest(context)).generateCertWithP10(msInfo, (GenerateCertWithP10RequestData) requestData, new RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Object tempResponse;
                            int tempCode;
                            CQZXCertResponseForm baseCertManageResponseForm = (CQZXCertResponseForm) result;
                            if (baseCertManageResponseForm != null && baseCertManageResponseForm.Data != null) {
                                tempCode = 190;
                                tempResponse = baseCertManageResponseForm.Data.getResponseCert();
                            } else {
                                CertResponse errorResponse = new CertResponse();
                                errorResponse.setResult("0x00b20000");
                                tempResponse = errorResponse;
                                tempCode = 191;
                            }
                            sendResult(requestHandler, tempCode, tempResponse);
                        }

                        @Override
                        public void onFailure(SocketResponseForm.SocketResponseData errorData) {
                            CertResponse tempResponse = new CertResponse();
                            tempResponse.setResult(errorData.result);
                            tempResponse.setMsg(errorData.msg);
                            sendResult(requestHandler, 191, tempResponse);
                        }
                    }, CQZXCertResponseForm.class);
                } else {
                    throw new Exception("Please enter the correct request listener.");
                }
            } else {
                throw new Exception("Please enter the correct request parameters.");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 证书重新生成
     */
    @Override
    public void reissueCert(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener) {
        try {
            // Takes the same UpdateCertUserInfoRequestData type as changeCertUserInfo. The data
            // class alone does not tell these two operations apart; the CertManageRequest method
            // called does.
            if (requestData instanceof UpdateCertUserInfoRequestData) {
                if (listener instanceof ICQZXCertBaseListener) {
                    initHandler((ICQZXCertBaseListener) listener);
                    final ResponseHandler requestHandler = handler;
                    (new CertManageRequest(context)).reissueCert(msInfo, (UpdateCertUserInfoRequestData) requestData, new RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Object tempResponse;
                            int tempCode;
                            CQZXCertResponseForm baseCertManageResponseForm = (CQZXCertResponseForm) result;
                            if (baseCertManageResponseForm != null && baseCertManageResponseForm.Data != null) {
                                tempCode = 190;
                                tempResponse = baseCertManageResponseForm.Data.getResponseCert();
                            } else {
                                CertResponse errorResponse = new CertResponse();
                                errorResponse.setResult("0x00b20000");
                                tempResponse = errorResponse;
                                tempCode = 191;
                            }
                            sendResult(requestHandler, tempCode, tempResponse);
                        }

                        @Override
                        public void onFailure(SocketResponseForm.SocketResponseData errorData) {
                            CertResponse tempResponse = new CertResponse();
                            tempResponse.setResult(errorData.result);
                            tempResponse.setMsg(errorData.msg);
                            sendResult(requestHandler, 191, tempResponse);
                        }
                    }, CQZXCertResponseForm.class);
                } else {
                    throw new Exception("Please enter the correct request listener.");
                }
            } else {
                throw new Exception("Please enter the correct request parameters.");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 证书吊销
     */
    @Override
    public void revokeCert(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener) {
        try {
            // Revocation accepts the same status data class as freeze and thaw and is dispatched
            // to revokeCert.
            if (requestData instanceof UpdateCertStatusRequestData) {
                if (listener instanceof ICQZXCertBaseListener) {
                    initHandler((ICQZXCertBaseListener) listener);
                    final ResponseHandler requestHandler = handler;
                    (new CertManageRequest(context)).revokeCert(msInfo, (UpdateCertStatusRequestData) requestData, new RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Object tempResponse;
                            int tempCode;
                            CQZXCertResponseForm baseCertManageResponseForm = (CQZXCertResponseForm) result;
                            if (baseCertManageResponseForm != null && baseCertManageResponseForm.Data != null) {
                                tempCode = 190;
                                tempResponse = baseCertManageResponseForm.Data.getResponseCert();
                            } else {
                                CertResponse errorResponse = new CertResponse();
                                errorResponse.setResult("0x00b20000");
                                tempResponse = errorResponse;
                                tempCode = 191;
                            }
                            sendResult(requestHandler, tempCode, tempResponse);
                        }

                        @Override
                        public void onFailure(SocketResponseForm.SocketResponseData errorData) {
                            CertResponse tempResponse = new CertResponse();
                            tempResponse.setResult(errorData.result);
                            tempResponse.setMsg(errorData.msg);
                            sendResult(requestHandler, 191, tempResponse);
                        }
                    }, CQZXCertResponseForm.class);
                } else {
                    throw new Exception("Please enter the correct request listener.");
                }
            } else {
                throw new Exception("Please enter the correct request parameters.");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 证书解冻
     */
    @Override
    public void thawCert(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener) {
        try {
            // Thaw follows the freeze path with the same data class but calls thawCert.
            if (requestData instanceof UpdateCertStatusRequestData) {
                if (listener instanceof ICQZXCertBaseListener) {
                    initHandler((ICQZXCertBaseListener) listener);
                    final ResponseHandler requestHandler = handler;
                    (new CertManageRequest(context)).thawCert(msInfo, (UpdateCertStatusRequestData) requestData, new RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Object tempResponse;
                            int tempCode;
                            CQZXCertResponseForm baseCertManageResponseForm = (CQZXCertResponseForm) result;
                            if (baseCertManageResponseForm != null && baseCertManageResponseForm.Data != null) {
                                tempCode = 190;
                                tempResponse = baseCertManageResponseForm.Data.getResponseCert();
                            } else {
                                CertResponse errorResponse = new CertResponse();
                                errorResponse.setResult("0x00b20000");
                                tempResponse = errorResponse;
                                tempCode = 191;
                            }
                            sendResult(requestHandler, tempCode, tempResponse);
                        }

                        @Override
                        public void onFailure(SocketResponseForm.SocketResponseData errorData) {
                            CertResponse tempResponse = new CertResponse();
                            tempResponse.setResult(errorData.result);
                            tempResponse.setMsg(errorData.msg);
                            sendResult(requestHandler, 191, tempResponse);
                        }
                    }, CQZXCertResponseForm.class);
                } else {
                    throw new Exception("Please enter the correct request listener.");
                }
            } else {
                throw new Exception("Please enter the correct request parameters.");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 更新证书
     */
    @Override
    public void updateCertWithP10(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener) {
        try {
            // Requires UpdateCertWithP10RequestData, which is distinct from the data class
            // generateCertWithP10 checks for.
            if (requestData instanceof UpdateCertWithP10RequestData) {
                if (listener instanceof ICQZXCertBaseListener) {
                    initHandler((ICQZXCertBaseListener) listener);
                    final ResponseHandler requestHandler = handler;
                    (new CertManageRequest(context)).updateCertWithP10(msInfo, (UpdateCertWithP10RequestData) requestData, new RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Object tempResponse;
                            int tempCode;
                            CQZXCertResponseForm baseCertManageResponseForm = (CQZXCertResponseForm) result;
                            if (baseCertManageResponseForm != null && baseCertManageResponseForm.Data != null) {
                                tempCode = 190;
                                tempResponse = baseCertManageResponseForm.Data.getResponseCert();
                            } else {
                                CertResponse errorResponse = new CertResponse();
                                errorResponse.setResult("0x00b20000");
                                tempResponse = errorResponse;
                                tempCode = 191;
                            }
                            sendResult(requestHandler, tempCode, tempResponse);
                        }

                        @Override
                        public void onFailure(SocketResponseForm.SocketResponseData errorData) {
                            CertResponse tempResponse = new CertResponse();
                            tempResponse.setResult(errorData.result);
                            tempResponse.setMsg(errorData.msg);
                            sendResult(requestHandler, 191, tempResponse);
                        }
                    }, CQZXCertResponseForm.class);
                } else {
                    throw new Exception("Please enter the correct request listener.");
                }
            } else {
                throw new Exception("Please enter the correct request parameters.");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 不声明受检异常地重新抛出原异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and a cast to a type variable is
        // erased, so nothing is checked at run time. The original throwable, checked or not,
        // propagates without a throws clause. The RuntimeException return value is never produced;
        // it lets callers write throw sneakyThrow(e) so the compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * 响应处理类
     */
    private static class ResponseHandler extends Handler {
        /**
         * Weak so that queued messages do not keep the context reachable.
         */
        private final WeakReference<Context> contextRef;
        /**
         * Held strongly for the handler's lifetime. Each handler serves the listener of one
         * request.
         */
        private final ICQZXCertBaseListener listener;

        /**
         * The implicit no-argument Handler constructor binds to the Looper of the calling thread.
         * Request methods must therefore run on a thread that has a Looper, and listener callbacks
         * then run on that thread. On a thread without a Looper this throws before the request is
         * sent.
         */
        ResponseHandler(Context context, ICQZXCertBaseListener listener) {
            this.contextRef = new WeakReference<>(context);
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the context has been collected, every message is discarded and the listener
            // gets neither success nor error for that request.
            if (contextRef.get() != null) {
                // Message codes other than 190 and 191 match no case and are ignored.
                switch (msg.what) {
                    case 190:
                        // The try covers both the cast and the listener's own onReqSuccess. A
                        // ClassCastException from an unexpected payload, or any exception thrown
                        // inside the listener, becomes an onReqError call. A listener that throws
                        // partway through onReqSuccess therefore also receives onReqError.
                        try {
                            listener.onReqSuccess((CQZXCertResponseData) msg.obj);
                            // Leaves the switch after a successful callback, so the catch block is
                            // skipped.
                            break;
                        } catch (Exception e) {
                            CertResponse tempResponse = new CertResponse();
                            // This result code differs from the one used for an empty reply, so
                            // the listener can tell a conversion failure from a missing payload.
                            tempResponse.setResult("0x00b10000");
                            tempResponse.setMsg("cert data conversion exception.");
                            listener.onReqError(tempResponse);
                        }
                        break;
                    case 191:
                        // Code 191 carries a CertResponse built in the request callback, for
                        // either an empty reply or a failure. This path has no try, so an
                        // exception from onReqError propagates out of handleMessage into the
                        // Looper.
                        listener.onReqError((CertResponse) msg.obj);
                        break;
                }
            }
        }
    }
}
