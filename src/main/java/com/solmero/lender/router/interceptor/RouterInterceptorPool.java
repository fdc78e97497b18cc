/*
 * Keeps interceptors in a singly linked list and offers each URI to them in insertion order until
 * one consumes it.
 */
package com.solmero.lender.router.interceptor;

import android.content.Context;
import android.net.Uri;

public class RouterInterceptorPool {
    RouterInterceptor head;
    /**
     * Appends at the tail by walking from head, so each add takes time linear in the chain length;
     * null is ignored.
     */
    public void add(RouterInterceptor routerInterceptor){
        if(routerInterceptor==null){
            return;
        }
        if(head==null){
            head=routerInterceptor;
            return;
        }
        RouterInterceptor current=head;
        while(current!=null){
            if(current.next==null){
                current.next=routerInterceptor;
                return;
            }else{
                current=current.next;
            }
        }
    }

    /**
     * If no interceptor returns true, the URI is dropped without any signal to the caller.
     */
    public void execute(Context context,Uri uri,Object... object){
        RouterInterceptor current=head;
        while (current!=null){
            if(current.consume(context,uri,object)){
                return;
            }else{
                current=current.next;
            }
        }
    }
}
